package com.yy.mobile.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams in finally blocks without letting a close failure replace the result.
 */
public class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // a failed close loses nothing that was read
        }
    }
}
