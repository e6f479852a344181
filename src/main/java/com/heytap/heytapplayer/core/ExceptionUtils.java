package com.heytap.heytapplayer.core;

/**
 * Carries a numeric error detail inside an exception message: formatMessage puts it in front as
 * "[code] message", findErrorDetails reads it back (0 when the message carries none).
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String formatMessage(int errorCode, String message) {
        return "[" + errorCode + "] " + message;
    }

    public static int findErrorDetails(String message) {
        if (message == null || !message.startsWith("[")) {
            return 0;
        }
        int end = message.indexOf(']');
        if (end < 0) {
            return 0;
        }
        try {
            return Integer.parseInt(message.substring(1, end).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
