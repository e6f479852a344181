/*
 * Formats a throwable as a one-line "Name msg:message" string for the deepest cause in its chain,
 * using getClassName() instead of the Java class name when that cause is an IPCException.
 */
package com.heytap.playerwrapper;

import com.heytap.heytapplayer.IPCException;

import java.util.Locale;

public class ErrorFormatter {
    public static String describe(Throwable error) {
        if (error == null) return "";

        // walk down to the root cause
        Throwable cause = error.getCause();
        // Ends as the last non-null cause, so A caused by B caused by C reports C; stays null when
        // error has no cause, leaving error itself.
        Throwable parent = null;
        while (cause != null) {
            parent = cause;
            cause = cause.getCause();
            if (cause == null) break;
        }

        if (parent != null) error = parent;

        if (error instanceof IPCException) {
            return String.format(Locale.US, "%s msg:%s",
                    ((IPCException) error).getClassName(),
                    error.getMessage());
        }

        // A null message is printed as "null".
        return String.format(Locale.US, "%s msg:%s",
                error.getClass().getSimpleName(),
                error.getMessage());
    }
}
