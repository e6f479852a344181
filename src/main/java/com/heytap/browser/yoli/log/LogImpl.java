/*
 * Writes each log entry to CommonLog and, only when the feedback flag is true, also builds a "tag
 * message" line for FeedbackHelper. Short overloads pass false or a null Throwable to the full
 * ones. The FeedbackHelper is created on the first feedback entry, from the app context held by
 * AppContextHolder. For the feedback line, formatLog applies the varargs to the format and appends
 * a stack trace. That trace comes from the explicit Throwable, or else from a Throwable found as
 * the last vararg.
 */
package com.heytap.browser.yoli.log;

import android.util.Log;

import com.customer.feedback.sdk.FeedbackHelper;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.Arrays;
import java.util.Locale;

public class LogImpl implements ILog {

    /**
     * Stays null until some entry is logged with feedback set, then is reused for every later
     * feedback entry.
     */
    private FeedbackHelper feedbackHelper;

    @Override
    public void i(String tag, String format, Object... args) {
        i(false, tag, format, args);
    }

    @Override
    public void i(boolean feedback, String tag, String format, Object... args) {
        // CommonLog is always written first, so the normal log gets the entry even if building the
        // feedback line below throws.
        CommonLog.i(tag, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogI(getLog(tag, null, format, args));
        }
    }

    @Override
    public void d(String tag, String format, Object... args) {
        d(false, tag, format, args);
    }

    @Override
    public void d(boolean feedback, String tag, String format, Object... args) {
        CommonLog.d(tag, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogD(getLog(tag, null, format, args));
        }
    }

    @Override
    public void w(String tag, String format, Object... args) {
        w(false, tag, format, args);
    }

    @Override
    public void w(boolean feedback, String tag, String format, Object... args) {
        CommonLog.w(tag, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogW(getLog(tag, null, format, args));
        }
    }

    @Override
    public void v(String tag, String format, Object... args) {
        v(false, tag, format, args);
    }

    @Override
    public void v(boolean feedback, String tag, String format, Object... args) {
        CommonLog.v(tag, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogV(getLog(tag, null, format, args));
        }
    }

    @Override
    public void e(String tag, String format, Object... args) {
        e(false, tag, format, args);
    }

    @Override
    public void e(boolean feedback, String tag, String format, Object... args) {
        CommonLog.e(tag, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogE(getLog(tag, null, format, args));
        }
    }

    private FeedbackHelper getFeedbackHelper() {
        if (feedbackHelper == null) {
            feedbackHelper = FeedbackHelper
                    .getInstance(AppContextHolder.getInstance().getAppContext());
        }
        return feedbackHelper;
    }

    /**
     * Joins tag and message with one space: tag "Player" and message "start" give "Player start".
     */
    private String getLog(String tag, Throwable tr, String format, Object... args) {
        return String.format("%s %s", tag, formatLog(tr, format, args));
    }

    @Override
    public void f(boolean feedback, String tag, String format, Object... args) {
        f(feedback, tag, (Throwable) null, format, args);
    }

    @Override
    public void f(String tag, String format, Object... args) {
        f(tag, (Throwable) null, format, args);
    }

    @Override
    public void f(boolean feedback, String tag, Throwable throwable, String format,
            Object... args) {
        CommonLog.f(tag, throwable, format, args);

        if (feedback) {
            // f has no feedback method of its own, so its feedback line goes out through the error
            // method FbLogE.
            getFeedbackHelper().FbLogE(getLog(tag, throwable, format, args));
        }
    }

    @Override
    public void f(String tag, Throwable throwable, String format, Object... args) {
        f(false, tag, throwable, format, args);
    }

    @Override
    public void e(boolean feedback, String tag, Throwable tr, String format, Object... args) {
        CommonLog.e(tag, tr, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogE(getLog(tag, tr, format, args));
        }
    }

    @Override
    public void e(String tag, Throwable tr, String format, Object... args) {
        e(false, tag, tr, format, args);
    }

    @Override
    public void w(boolean feedback, String tag, Throwable tr, String format, Object... args) {
        CommonLog.w(tag, tr, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogW(getLog(tag, tr, format, args));
        }
    }

    @Override
    public void w(String tag, Throwable tr, String format, Object... args) {
        w(false, tag, tr, format, args);
    }

    @Override
    public void i(boolean feedback, String tag, Throwable tr, String format, Object... args) {
        CommonLog.i(tag, tr, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogI(getLog(tag, tr, format, args));
        }
    }

    @Override
    public void i(String tag, Throwable tr, String format, Object... args) {
        i(false, tag, tr, format, args);
    }

    @Override
    public void d(boolean feedback, String tag, Throwable tr, String format, Object... args) {
        CommonLog.d(tag, tr, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogD(getLog(tag, tr, format, args));
        }
    }

    @Override
    public void d(String tag, Throwable tr, String format, Object... args) {
        d(false, tag, tr, format, args);
    }

    @Override
    public void v(boolean feedback, String tag, Throwable tr, String format, Object... args) {
        CommonLog.v(tag, tr, format, args);

        if (feedback) {
            getFeedbackHelper().FbLogV(getLog(tag, tr, format, args));
        }
    }

    @Override
    public void v(String tag, Throwable tr, String format, Object... args) {
        v(false, tag, tr, format, args);
    }

    @Override
    public void p(boolean feedback, String content) {
        CommonLog.p(content);

        if (feedback) {
            // p skips formatLog and getLog, so the feedback entry is the raw content with no tag
            // prefix.
            getFeedbackHelper().FbLogI(content);
        }
    }

    @Override
    public void p(String content) {
        p(false, content);
    }

    /**
     * Example: throwable is null, format is "load %s failed" and args are {"a.mp4", ioEx}. The
     * trailing ioEx becomes the throwable and args shrink to {"a.mp4"}. The result is "load a.mp4
     * failed", two spaces, then ioEx's stack trace.
     */
    private String formatLog(Throwable throwable, String format, Object... args) {
        // The last vararg is inspected only when no Throwable was passed explicitly; with an
        // explicit one, a trailing Throwable argument stays in args.
        if (throwable == null) {
            throwable = getThrowableToLog(args);
            if (throwable != null) {
                int length = args.length;
                // copyOf builds a new, shorter array and leaves the caller's array untouched. If
                // the Throwable was the only argument, args becomes empty and no formatting
                // happens.
                args = Arrays.copyOf(args, length - 1);
            }
        }

        // With no arguments the format is used verbatim, so "100%" with no args never reaches
        // String.format. A format that does not match its arguments throws IllegalFormatException
        // here. Locale.US keeps number output independent of the device locale.
        if (args != null && args.length != 0 && format != null) {
            format = String.format(Locale.US, format, args);
        }

        String text;

        // A null format yields empty text rather than the word null.
        if (format != null) {
            text = format;
        } else {
            text = "";
        }

        if (throwable != null) {
            return text + "  " + Log.getStackTraceString(throwable);
        }
        return text;
    }

    /**
     * Returns the last element only if it is a Throwable; a null or empty array gives null.
     */
    private Throwable getThrowableToLog(Object[] args) {
        if (args != null && args.length != 0) {
            Object arg = args[args.length - 1];
            if (arg instanceof Throwable) {
                return (Throwable) arg;
            } else {
                return null;
            }
        }
        return null;
    }

}
