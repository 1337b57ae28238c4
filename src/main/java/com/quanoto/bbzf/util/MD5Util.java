package com.quanoto.bbzf.util;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * MD5 of the string's bytes in the given charset (the platform's when null), as hex.
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // With a null origin or an unknown charset the exception is caught and null comes
            // back.
            byte[] digest = md.digest(charsetname == null ? origin.getBytes() : origin.getBytes(charsetname));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes the byte unsigned, so each gives two hex digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
