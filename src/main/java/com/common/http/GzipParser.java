/*
 * Returns the input bytes unchanged unless their first two bytes match the gzip magic number, in
 * which case it inflates them into a new array. parse checks the header, wraps the data in a
 * GZIPInputStream and passes it to the reader, which drains it in 1 KB chunks. Any I/O failure is
 * printed, and parse then returns null instead of the original bytes.
 */
package com.common.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipParser {

    public static byte[] parse(byte[] data) {
        if (isInputStreamGZIPCompressed(data)) {
            InputStream in = new ByteArrayInputStream(data);
            GZIPInputStream gin = null;
            try {
                // The constructor reads the whole gzip header, so it can still throw after the
                // magic matched; gin then stays null and parse returns null.
                gin = new GZIPInputStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            data = parseGZIPInputStream(gin);
        }
        return data;
    }

    private static boolean isInputStreamGZIPCompressed(byte[] data) {
        boolean gzipped = false;
        // Null input or input shorter than two bytes counts as not compressed and is returned as
        // is.
        if (null == data || data.length < 2) {
            return gzipped;
        }
        byte[] signature = new byte[2];
        signature[0] = data[0];
        signature[1] = data[1];
        // Builds a little-endian 16-bit value, with byte 0 as the low byte. The masks drop sign
        // extension: bytes 0x1f, 0x8b give 0x8b1f, which is GZIP_MAGIC.
        int streamHeader = signature[0] & 0xff | ((signature[1] << 8) & 0xff00);

        gzipped = (GZIPInputStream.GZIP_MAGIC == streamHeader);

        return gzipped;
    }



    private static byte[] parseGZIPInputStream(GZIPInputStream in) {
        if (null == in) {
            return null;
        }
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] ret = null;
        try {
            int num = 0;
            while ((num = in.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, num);
            }

            ret = baos.toByteArray();
            baos.flush();
            baos.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                baos.close();
                in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Any partly inflated output is discarded.
            ret = null;
        }
        return ret;
    }

}
