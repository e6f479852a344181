/*
 * Builds a one-line summary of a throwable from the deepest cause in its chain, as the class name
 * and message formatted with the US locale. An IPCException reports the class name it carries
 * through getClassName instead of its own.
 */
package com.heytap.playerwrapper;

import com.heytap.heytapplayer.IPCException;

import java.util.Locale;

public class ExceptionUtils2 {
    public static String getFirstCause(Throwable ex) {
        // A null throwable gives an empty string rather than a summary.
        if (ex == null) {
            return "";
        }
        Throwable cause = ex.getCause();
        // Stops at the last link. For A caused by B caused by C, cause ends at C. With no cause at
        // all, ex itself is summarized.
        while (true) {
            if (cause == null) {
                break;
            }
            if (cause.getCause() == null) {
                break;
            }
            cause = cause.getCause();
        }
        if(cause != null) {
            ex = cause;
        }
        if (ex instanceof IPCException) {
            return String.format(Locale.US, "%s msg:%s", ((IPCException) ex).getClassName(),
                    ex.getMessage());
        }
        return String.format(Locale.US, "%s msg:%s", ex.getClass().getSimpleName(),
                ex.getMessage());
    }
}
