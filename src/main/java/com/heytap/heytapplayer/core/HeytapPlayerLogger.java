/*
 * Defines one logging entry point taking a numeric level, a channel id, a tag, a format string and
 * arguments, and supplies DefaultLogger, which writes these to Android's Log under one fixed tag.
 * DefaultLogger first pulls a trailing Throwable out of the arguments and formats the rest into
 * one line through formatLog. It then picks debug, info, warning or error for levels 0 to 3 and
 * drops any other level. Throwables whose cause chain holds an UnknownHostException, or from API
 * 24 a DeadSystemException, get a short suffix instead of a stack trace, and long lines are split
 * into 1000-character pieces.
 */
package com.heytap.heytapplayer.core;

import android.os.DeadSystemException;
import android.util.Log;

import com.google.android.exoplayer2.util.Util;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;

/**
 * 打印Log，由实现类实现
 */
public interface HeytapPlayerLogger extends Constants {

    /**
     * In DefaultLogger, levels 0, 1, 2 and 3 mean debug, info, warning and error, and a channel of
     * Integer.MIN_VALUE leaves the channel out of the line.
     */
    void log(int level, int channel, String tag, String msg, Object... args);

    class DefaultLogger implements HeytapPlayerLogger {
        private static final String TAG = "HeytapPlayer";

        /** 单条Log的最大长度，超出部分分段打印 */
        private static final int explodeCount = 1000;

        @Override
        public void log(int level, int channel, String tag, String msg, Object... args) {
            // Only the last argument can be the Throwable, and it is cut from the format arguments
            // so it never fills a placeholder: with args ("x", e), only "x" reaches String.format.
            Throwable throwable = getThrowableToLog(args);
            String logString = formatLog(tag, channel, null, msg, throwable == null ? args :
                    Arrays.copyOf(args, args.length - 1));
            switch (level) {
                case 0:
                    if (throwable == null) {
                        log(TAG, 0, logString);
                    } else {
                        // These failures get a one-line note with no stack trace; any other
                        // throwable goes to the overload that hands it to Log.
                        if (mayIgnoreByCommonLog(throwable)) {
                            log(TAG, 0, logString + " By UnknownHostException/DeadSystemException");
                        } else {
                            log(TAG, 0, logString, throwable);
                        }
                    }
                    break;
                case 1:
                    if (throwable == null) {
                        log(TAG, 1, logString);
                    } else {
                        if (mayIgnoreByCommonLog(throwable)) {
                            log(TAG, 1, logString + " By UnknownHostException/DeadSystemException");
                        } else {
                            log(TAG, 1, logString, throwable);
                        }
                    }
                    break;
                case 2:
                    if (throwable == null) {
                        log(TAG, 2, logString);
                    } else {
                        if (mayIgnoreByCommonLog(throwable)) {
                            log(TAG, 2, logString + " By UnknownHostException/DeadSystemException");
                        } else {
                            log(TAG, 2, logString, throwable);
                        }
                    }
                    break;
                case 3:
                    if (throwable == null) {
                        log(TAG, 3, logString);
                    } else {
                        if (mayIgnoreByCommonLog(throwable)) {
                            log(TAG, 3, logString + " By UnknownHostException/DeadSystemException");
                        } else {
                            log(TAG, 3, logString, throwable);
                        }
                    }
                    break;
                default:
                    // Ignore
                    break;
            }
        }

        /**
         * Walks the cause chain from e down to its root and returns true at the first
         * UnknownHostException, or DeadSystemException when SDK_INT is at least 24, the level that
         * class needs; returns false for null or when neither is found.
         */
        private boolean mayIgnoreByCommonLog(Throwable e) {
            if (e == null) {
                return false;
            }
            //has UnknownHostException in the cause chain
            while (e != null) {
                if (e instanceof UnknownHostException) {
                    return true;
                }
                // DeadSystemException
                if (Util.SDK_INT >= 24) {
                    if (e instanceof DeadSystemException) {
                        return true;
                    }
                }
                e = e.getCause();
            }
            return false;
        }

        /**
         * Formatting runs only when there are arguments, so a message with a literal percent sign
         * and no arguments is kept as is. Locale.US keeps numbers independent of the device
         * locale, and null content becomes empty. For tag "A", id 7 and content "x" the result is
         * "A(7) : x"; with id Integer.MIN_VALUE it is "A: x".
         */
        private static String formatLog(String tag, int id, Throwable t, String content, Object... args) {
            if (args != null && args.length != 0 && content != null) {
                content = String.format(Locale.US, content, args);
            }
            if (content == null) {
                content = "";
            }
            if (t != null) {
                content += "  " + Log.getStackTraceString(t);
            }
            if (id == Integer.MIN_VALUE) {
                return tag + ": " + content;
            }
            return tag + "(" + id + ") : " + content;
        }

        /**
         * Returns the last argument when it is a Throwable, otherwise null, which includes null or
         * empty args.
         */
        private static Throwable getThrowableToLog(Object[] args) {
            if (args != null && args.length != 0) {
                Object obj = args[args.length - 1];
                if (!(obj instanceof Throwable)) {
                    return null;
                } else {
                    return (Throwable) obj;
                }
            } else {
                return null;
            }
        }

        /**
         * Emits content in slices of explodeCount characters: 2500 characters go out as 0-1000,
         * 1000-2000 and 2000-2500, because the length check shortens the last slice to 500. Empty
         * content logs nothing, and levels outside 0 to 3 print nothing.
         */
        private static void log(String tag, int level, String content) {
            for (int start = 0; start < content.length(); start += explodeCount) {
                int length = explodeCount + start < content.length() ? explodeCount : content.length() - start;
                String partBody = content.substring(start, start + length);
                switch (level) {
                    case 0:
                        Log.d(tag, partBody);
                        break;
                    case 1:
                        Log.i(tag, partBody);
                        break;
                    case 2:
                        Log.w(tag, partBody);
                        break;
                    case 3:
                        Log.e(tag, partBody);
                        break;
                }
            }
        }

        /**
         * Uses the same slicing as the overload above, but attaches t to every slice.
         */
        private static void log(String tag, int level, String content, Throwable t) {
            for (int start = 0; start < content.length(); start += explodeCount) {
                int length = explodeCount + start < content.length() ? explodeCount : content.length() - start;
                String partBody = content.substring(start, start + length);
                switch (level) {
                    case 0:
                        Log.d(tag, partBody, t);
                        break;
                    case 1:
                        Log.i(tag, partBody, t);
                        break;
                    case 2:
                        Log.w(tag, partBody, t);
                        break;
                    case 3:
                        Log.e(tag, partBody, t);
                        break;
                }
            }
        }
    }
}
