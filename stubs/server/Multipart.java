// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the replacement backend (see BackendServer): reads the file parts of a
 * multipart/form-data body.
 */
public class Multipart {

    /** The contents of the parts that carry a filename, in order. */
    public static List<byte[]> files(byte[] body, String boundary) {
        List<byte[]> files = new ArrayList<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                if (headers.contains("filename=")) {
                    int from = headersEnd + 4;
                    byte[] content = new byte[next - 2 - from];
                    System.arraycopy(body, from, content, 0, content.length);
                    files.add(content);
                }
            }
            start = next;
        }
        return files;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
