package com.common.utils;

import java.util.regex.Pattern;

public class CheckUtil {

    /**
     * Exactly 11 digits starting with 1, e.g. 12345678901. Surrounding spaces are trimmed before
     * matching.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** Null, an empty or blank string, or the text "null" count as empty. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        String str = obj.toString().trim();
        return str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
