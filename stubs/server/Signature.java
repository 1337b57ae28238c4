// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Part of the replacement backend (see BackendServer): the request signature, computed as the
 * app's ServiceManager computes its Authorization header, from the request as it arrives.
 */
public class Signature {

    public static final String KEY = "YOUR_SIGN_KEY";

    /**
     * @param post      whether the request is a POST; its form body is signed, else the query
     * @param url       path and query of a GET request as sent
     * @param formBody  the form body of a POST ("" for a multipart one)
     */
    public static String sign(boolean post, String url, String formBody) {
        SortedMap<String, String> params = new TreeMap<>();
        if (post) {
            put(params, formBody);
        } else {
            String[] temp = url.split("\\?");
            if (temp.length == 2) {
                put(params, temp[1]);
            }
        }
        StringBuilder sb = new StringBuilder(KEY).append(":");
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8")).append("&");
            }
            String s = sb.substring(0, sb.length() - 1);
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(SortedMap<String, String> params, String encoded) {
        for (String p : encoded.split("&")) {
            String[] pair = p.split("=");
            String value = "";
            if (pair.length == 2) {
                try {
                    value = URLDecoder.decode(pair[1], "UTF-8");
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            }
            params.put(pair[0], value);
        }
    }
}
