/*
 * Inflates zlib-compressed bytes into an array of the expected decompressed size. It reads until
 * that many bytes arrive or the stream ends.
 */
package com.yy.yylivekit.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class Unzipper {
    public static byte[] unzip(byte[] src, int sz) {
        // If the stream ends early or a read fails, the unfilled tail stays zero and the partial
        // array is still returned.
        byte[] dst = new byte[sz];

        Inflater inflater = new Inflater();
        InflaterInputStream inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(src), inflater, 2 * sz);
        int offset = 0;
        try {
            while (sz > 0) {
                int readSize = inflaterInputStream.read(dst, offset, sz);
                if (readSize == -1) {
                    break;
                }

                offset += readSize;
                sz -= readSize;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inflaterInputStream.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Because the Inflater was passed in explicitly, closing the stream does not end it,
            // so end() frees its native memory here.
            inflater.end();
        }

        return dst;
    }
}
