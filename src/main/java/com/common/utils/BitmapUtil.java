package com.common.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {

    /** The picture file at path, base64 encoded; "" when it cannot be read. */
    public static String getBitmapToBase64(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            // The whole file is read into memory. NO_WRAP gives a single line with no line breaks.
            return Base64.encodeToString(ApplicationUtils.readBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.e("BitmapUtil", e.getMessage());
            return "";
        }
    }
}
