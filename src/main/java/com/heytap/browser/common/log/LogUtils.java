/*
 * Formats timestamps and turns throwables into stack-trace text, and adds package-level file copy
 * helpers. The two formatters are built lazily and reached only through the static synchronized
 * format methods, which share the class lock because SimpleDateFormat holds mutable state.
 * getStackTrace builds a bounded trace by hand when a StackOverflowError is anywhere in the cause
 * chain, and uses the platform trace otherwise.
 */
package com.heytap.browser.common.log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUtils {
    private static SimpleDateFormat fullFormatter;
    private static SimpleDateFormat dayFormatter;

    private static final int maxStackFrames = 200;

    private static SimpleDateFormat fullFormat() {
        if (fullFormatter == null) {
            fullFormatter = new SimpleDateFormat("yyyyMMdd_HHmmssSSS",
                    Locale.CHINESE);
        }
        return fullFormatter;
    }

    private static SimpleDateFormat dateFormat() {
        if (dayFormatter == null) {
            dayFormatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
        }
        return dayFormatter;
    }

    public static synchronized String formatDateFull(long timestamp) {
        return fullFormat().format(new Date(timestamp));
    }

    public static synchronized String formatDate(long timestamp) {
        return dateFormat().format(new Date(timestamp));
    }

    /**
     * Returns an empty string for null, and null if printing the standard trace throws.
     */
    public static String getStackTrace(Throwable error) {
        if (error == null) return "";
        String value;
        if (isStackOverFlow(error)) {
            StringBuilder sb = new StringBuilder();
            printStackTrace(sb, null, error, 5, 0);
            value = sb.toString();

        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {
                error.printStackTrace(pw);
                value = sw.toString();
            } catch (Throwable e) {
                value = null;
            } finally {
                pw.close();
            }
        }
        return value;
    }

    private static void printStackTrace(StringBuilder sb, String prefix,
            Throwable error, int maxDeep, int currentDeep) {
        // With maxDeep 5, depths 0 to 5 are printed, so the root and up to five causes appear.
        if (error == null || currentDeep > maxDeep) return;
        if (prefix != null && prefix.length() > 0) {
            sb.append(prefix);
        }
        // Only the message is written, not the class name; a null message appends "null".
        sb.append(error.getMessage());
        sb.append('\n');
        StackTraceElement[] traces = error.getStackTrace();
        if (traces != null && traces.length > 0) {
            int length = traces.length;
            // Keeps the last maxStackFrames frames: 1024 frames give startIndex 824, printing
            // frames 824 to 1023, the outermost callers; 150 frames give 0, so all of them print.
            int startIndex = length
                    - (length <= maxStackFrames ? length : maxStackFrames);

            for (int i = startIndex; i < length; i++) {
                sb.append("\tat ");
                sb.append(traces[i]);
                sb.append('\n');
            }
        }

        // printCause

        printStackTrace(sb, "Caused by: ", error.getCause(), maxDeep,
                currentDeep + 1);
    }

    /**
     * Walks getCause until null and returns true if any link is a StackOverflowError.
     */
    private static boolean isStackOverFlow(Throwable error) {
        if (error == null) {
            return false;
        }
        if (error instanceof StackOverflowError) {
            return true;
        }
        return isStackOverFlow(error.getCause());
    }

    /**
     * Both streams are closed quietly even when opening the output or copying throws; open, read
     * and write errors still reach the caller.
     */
    final static void copy(File src, File dest) throws IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            copy(in, out);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Reads up to 4096 bytes at a time until read returns -1; it neither flushes nor closes either
     * stream.
     */
    private final static void copy(InputStream in, OutputStream out)
            throws IOException {
        byte[] buf = new byte[4096];
        while (true) {
            int byteRead = in.read(buf, 0, buf.length);
            if (byteRead == -1) {
                break;
            }
            out.write(buf, 0, byteRead);
        }
    }

    /**
     * Ignores null and swallows any Throwable thrown by close.
     */
    final static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
