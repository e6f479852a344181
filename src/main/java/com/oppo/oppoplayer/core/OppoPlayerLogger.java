package com.oppo.oppoplayer.core;

import android.os.DeadSystemException;
import android.util.Log;

import com.google.android.exoplayer2.util.Util;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Encapsulates the implementation of output logging in Oppo. The interface mainly deals with
 * the formatting processing.
 *
 */
public interface OppoPlayerLogger extends Constants {
	
	/**
	 * Output the logging in OppoPlayer library.
	 *
	 * @param level The log level. The available values are {@link Constants#DEBUG},
	 *                {@link Constants#INFO}, {@link Constants#WARNING} and
	 *                {@link Constants#ERROR}.
	 * @param id An additional integer assigned to the log.
	 * @param tag A tag that indicates the origin of the log.
	 * @param format A format string that indicates the output log.
	 * @param args A set of arguments for format strings
	 */
    public void log(int level, int id, String tag, String format, Object... args);
    
    /**
     * Default logger implementation, writing through {@link Log} with the tag {@code OppoPlayer}.
     */
    public static class DefaultLogger implements OppoPlayerLogger {

        /** {@inheritDoc} */
        @Override
        public void log(int level, int id, String tag, String format, Object... args) {
            Throwable throwable = extractThrowable(args);
            final String msg;
            if (throwable != null) {
                args = Arrays.copyOf(args, args.length - 1);
            }

            msg = formatMessage(tag, id, null, format, args);
            switch (level) {
            case DEBUG:
                if (throwable == null) {
                    Log.d("OppoPlayer", msg);
                } else if (isIgnorable(throwable)) {
                    Log.d("OppoPlayer", msg + " By UnknownHostException/DeadSystemException");
                } else {
                    Log.d("OppoPlayer", msg, throwable);
                }
                break;
            case INFO:
                if (throwable == null) {
                    Log.i("OppoPlayer", msg);
                } else if (isIgnorable(throwable)) {
                    Log.i("OppoPlayer", msg + " By UnknownHostException/DeadSystemException");
                } else {
                    Log.i("OppoPlayer", msg, throwable);
                }
                break;
            case WARNING:
                if (throwable == null) {
                    Log.w("OppoPlayer", msg);
                } else if (isIgnorable(throwable)) {
                    Log.w("OppoPlayer", msg + " By UnknownHostException/DeadSystemException");
                } else {
                    Log.w("OppoPlayer", msg, throwable);
                }
                break;
            case ERROR:
                if (throwable == null) {
                    Log.e("OppoPlayer", msg);
                } else if (isIgnorable(throwable)) {
                    Log.e("OppoPlayer", msg + " By UnknownHostException/DeadSystemException");
                } else {
                    Log.e("OppoPlayer", msg, throwable);
                }
                break;
            }
        }

        private boolean isIgnorable(Throwable throwable) {
            if (throwable == null) {
                return false;
            }
            while (throwable != null) {
                if (throwable instanceof UnknownHostException) {
                    return true;
                }
                if (Util.SDK_INT >= 24) {
                    if (throwable instanceof DeadSystemException) {
                        return true;
                    }
                }
                throwable = throwable.getCause();
            }
            return false;
        }

        private static String formatMessage(String tag, int id, Throwable t, String format, Object ... args) {
            if (args != null && args.length != 0 && format != null) {
                format = String.format(Locale.US, format, args);
            }
            if (format == null) {
                format = "";
            }

            if (t != null) {
                format += "  " + Log.getStackTraceString(t);
            }

            if (id == Constants.ID_NONE) {
                format = tag + ": " + format;
            } else {
                format = tag + "(" + id + ") : " + format;
            }

            return format;
        }

        private static Throwable extractThrowable(Object[] args) {
            if (args == null || args.length == 0) {
                return null;
            }
            final Object tail = args[args.length - 1];
            if (!(tail instanceof Throwable)) {
                return null;
            }
            return (Throwable) tail;
        }
    }

}
