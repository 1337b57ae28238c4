package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Time formatting of the Java screens. */
public class TimeUtil {

    /** The clock time "HH:mm" of a moment given in milliseconds as text. */
    public static String getLastModifiedFomatData(String millis) {
        // Uses the device's time zone. Text that is not a number throws NumberFormatException.
        return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(millis)));
    }
}
