package com.customer.feedback.sdk.util;

import android.util.Log;

/**
 * Easy logger class to use the default Android logging system but in a simple way.
 * <p>
 * Each log level has its own enabling flag, and all output is additionally gated by
 * debug mode, which is disabled by default to avoid spamming in "release" phase.
 * </p>
 * <p>
 * Examples:
 * <ul>
 * <li>Simple example for error log</li>
 * <p>
 * <code>Logger2.logError("MyTag", "Error while updating view");</code>
 * </p>
 * <li>Simple example for debug log</li>
 * <p>
 * <code>Logger2.logDebug("MyTag", "My debug message");</code>
 * </p>
 * </ul>
 * </p>
 *
 */
public class Logger2 {

    // Constant for default logger tag
    public static final String TAG = "feedback";

    // Prefix concatenated to each logged message
    private static String tag = TAG;

    /**
     * With defaults a message is logged as "feedback->My message", which is the prefix, then the
     * separator, then the text.
     */
    private static String separator = "->";

    private static boolean verboseEnabled = false;

    private static boolean debugEnabled = false;

    private static boolean infoEnabled = false;

    /**
     * Warn and error default to on, but nothing is written until debug mode is on. Any call to
     * setDebug overwrites these defaults.
     */
    private static boolean warnEnabled = true;

    private static boolean errorEnabled = true;

    /**
     * Every log method checks this first, so with the default false no level flag has any effect.
     */
    private static boolean debugMode = false;

    /**
     * Read once when the class loads, so a later change to the property is not seen until the
     * process restarts.
     */
    public static boolean panicMode = readPanicFlag();

    /**
     * @return true iff panic mode is on
     */
    private static boolean readPanicFlag() {
        // An absent property reads as "false". Only a case-insensitive "true" turns panic mode on.
        String property = DeviceUtils.getSystemProperty("persist.sys.assert.panic", "false");
        try {
            return Boolean.parseBoolean(property);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Logs the given throwable in case error logging is enabled and debug mode are enabled.
     *
     * @param classSource The caller class or any other relevant source (used for logging)
     * @param throwable   The caught Throwable to be printed
     */
    public static void logThrowable(String classSource, Throwable throwable) {
        // Only throwable.toString() is logged, not the stack trace.
        if (isDebug() && isErrorEnabled()) {
            Log.e(classSource, throwable.toString());
        }
    }


    /**
     * Logs the given exception in case error logging is enabled and debug mode are enabled.
     *
     * @param ex The caught Exception to be printed
     */
    public static void logException(Exception ex) {
        if (isDebug() && isErrorEnabled()) {
            // The trace goes to standard error rather than through Log, so neither the tag nor the
            // prefix applies.
            ex.printStackTrace();
        }
    }

    /**
     * Logs the given message with tag for verbose as long as logger is enabled
     * <p>
     * The message will be logged in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param classTag Class TAG variable
     * @param message String to be logged
     */
    public static void logVerbose(String classTag, String message) {
        if (isDebug() && isVerboseEnabled()) {
            // The caller's classTag becomes the Android log tag, and the prefix and separator are
            // still put in front of the message.
            Log.v(classTag, tag + separator + message);
        }
    }

    /**
     * Logs the given message with tag for debug
     * <p>
     * The message will be logged in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param classTag Class TAG variable
     * @param message String to be logged
     */
    public static void logDebug(String classTag, String message) {
        if (isDebug() && isDebugEnabled()) {
            Log.d(classTag, tag + separator + message);
        }
    }

    /**
     * Logs only in debug/development mode an application information.
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param message for Info Log
     */
    public static void logInfo(String classTag, String message) {
        if (isDebug() && isInfoEnabled()) {
            Log.i(classTag, tag + separator + message);
        }
    }

    /**
     * Logs only in debug/development mode an application Warning.
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param classTag for message the Class TAG variable
     */
    public static void logWarn(String classTag, String message) {
        if (isDebug() && isWarnEnabled()) {
            Log.w(classTag, tag + separator + message);
        }
    }

    /**
     * Logs only in debug/development mode an application error in the form of a String if needed.
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param classTag for the Class TAG variable
     */
    public static void logError(String classTag, String message) {
        if (isDebug() && isErrorEnabled()) {
            Log.e(classTag, tag + separator + message);
        }
    }

    /**
     * Logs the given message with default TAG for verbose as long as logger is enabled
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param message String to be logged
     */
    public static void logVerbose(String message) {
        if (isDebug() && isVerboseEnabled()) {
            // The single-argument overloads always use the TAG constant as the Android tag. setTag
            // changes only the message prefix.
            Log.v(TAG, tag + separator + message);
        }
    }

    /**
     * Logs the given message with default TAG for debug
     * <p>
     * The message will be logged in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param message String to be logged
     */
    public static void logDebug(String message) {
        if (isDebug() && isDebugEnabled()) {
            Log.d(TAG, tag + separator + message);
        }
    }

    /**
     * Logs only in debug/development mode an application information.
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param message for Info Log
     */
    public static void logInfo(String message) {
        if (isDebug() && isInfoEnabled()) {
            Log.i(TAG, tag + separator + message);
        }
    }

    /**
     * Logs only in debug/development mode an application Warning.
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param message for Warning Log
     */
    public static void logWarn(String message) {
        if (isDebug() && isWarnEnabled()) {
            Log.w(TAG, tag + separator + message);
        }
    }

    /**
     * Logs only in debug/development mode an application error in the form of a String if needed.
     * <p>
     * The message will be logger in following format:<br/>
     * <code>tag_prefix separator message</code>
     * </p>
     *
     * @param message for Error Log
     */
    public static void logError(String message) {
        if (isDebug() && isErrorEnabled()) {
            Log.e(TAG, tag + separator + message);
        }
    }

    /**
     * Gets prefix to be concat'ed to TAG for each log.
     *
     * @return current tag
     */
    public static String getTag() {
        return tag;
    }

    /**
     * Sets prefix to be concat'ed to received TAG for each log
     */
    public static void setTag(String tag) {
        // Affects only the text put in front of each message and never the Android tag.
        Logger2.tag = tag;
    }

    /**
     * Tells whether the verbose logging is enabled.
     *
     * @return true iff verbose logging is enabled
     */
    public static boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    /**
     * Enables verbose logging.
     */
    public static void setVerboseEnabled(boolean verboseEnabled) {
        // setDebug resets every level flag, so level setters must be called after setDebug to take
        // effect.
        Logger2.verboseEnabled = verboseEnabled;
    }

    /**
     * Tells whether the debug logging is enabled.
     *
     * @return true iff debug logging is enabled
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Enables debug logging.
     */
    public static void setDebugEnabled(boolean enableDebug) {
        Logger2.debugEnabled = enableDebug;
    }

    /**
     * Tells whether the info logging is enabled.
     *
     * @return true iff info logging is enabled
     */
    public static boolean isInfoEnabled() {
        return infoEnabled;
    }

    /**
     * Enables info logging.
     */
    public static void setInfoEnabled(boolean enableInfo) {
        Logger2.infoEnabled = enableInfo;
    }

    /**
     * Tells whether the warning logging is enabled.
     *
     * @return true iff warning logging is enabled
     */
    public static boolean isWarnEnabled() {
        return warnEnabled;
    }

    /**
     * Enables warning logging.
     */
    public static void setWarnEnabled(boolean warnEnabled) {
        Logger2.warnEnabled = warnEnabled;
    }

    /**
     * Tells whether the error logging is enabled.
     *
     * @return true iff error logging is enabled
     */
    public static boolean isErrorEnabled() {
        return errorEnabled;
    }

    /**
     * Enables error logging.
     */
    public static void setErrorEnabled(boolean errorEnabled) {
        Logger2.errorEnabled = errorEnabled;
    }

    /**
     * Turn on debug mode. By default, the debug mode is off. Once the debug mode is
     * turned on on a device in panic mode, all level flags are enabled.
     * Otherwise all level flags are disabled.
     *
     * @param dbg if true, the debug mode is on. Otherwise, it's off.
     */
    public static void setDebug(boolean dbg) {
        // Without panic mode, setDebug(true) turns debug mode on but clears every level, so
        // nothing logs until levels are re-enabled. setDebug(false) also clears warn and error,
        // which default to on.
        debugMode = dbg;
        // If the debug mode is turned on, then turn on all flags if the device is in panic mode.
        // but if the device is not in panic mode, turn off all flags.
        if (debugMode && panicMode) {
            verboseEnabled = true;
            debugEnabled = true;
            infoEnabled = true;
            warnEnabled = true;
            errorEnabled = true;
        } else {
            verboseEnabled = false;
            debugEnabled = false;
            infoEnabled = false;
            warnEnabled = false;
            errorEnabled = false;
        }
    }

    /**
     * Tells whether we should log on debug mode.
     *
     * @return if true, should log. Otherwise, don't need to do anything.
     */
    public static boolean isDebug() {
        return debugMode;
    }

    /**
     * Gets current separator to be used for tag printing.
     */
    public static String getSeparator() {
        return separator;
    }

    /**
     * Sets separator to be used for tag printing.
     */
    public static void setSeparator(String separator) {
        Logger2.separator = separator;
    }
}
