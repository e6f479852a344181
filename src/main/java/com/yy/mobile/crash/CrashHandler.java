/*
 * Installs itself as the default uncaught-exception handler and records each crash before passing
 * it on. uncaughtException tells UncatchCrashReporter about the crash, writes the stack trace to
 * the log and to an appended trace file, writes the live activities and fragments to a separate
 * file, and flushes the log. An UnsatisfiedLinkError instead lists the files in the directory
 * given at construction and is not forwarded. Every other throwable goes to the handler that was
 * installed before this one.
 */
package com.yy.mobile.crash;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentManager.BackStackEntry;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 捕获未处理的异常，当捕获到崩溃时，收集崩溃信息，并写入日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * The handler captured at construction; chaining to it keeps the handling that was installed
     * earlier.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    private File soDir;

    /**
     * Registration happens in the constructor, so creating an instance is enough to replace the
     * default handler; the caller passes in the current default so it can be chained.
     */
    public CrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, File referrer) {
        previousHandler = uncaughtExceptionHandler;
        this.soDir = referrer;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Recording is wrapped so that a failure while writing logs still reaches the forwarding
        // step below.
        try {
            UncatchCrashReporter.handleMessage(UncatchCrashReporter.MESSAGE_JAVA_CRASH, e);
            final String stacktrace = collectStackTrace(e);

            writeTraceToLog(stacktrace, e);

            writeActivityId();

            MLog.flush();
        } catch (Exception ex) {
            // Logs the original crash, not the exception that interrupted recording.
            MLog.error(TAG, e);
        }
        // For UnsatisfiedLinkError the previous handler is not called; only the directory listing
        // is logged.
        if (e instanceof UnsatisfiedLinkError) {
            onUnsatisfiedLinkError();
        } else {
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    }

    private void onUnsatisfiedLinkError() {
        MLog.info(TAG, "onUnsatisfiedLinkError, soPath:" + (soDir != null ? soDir.getAbsolutePath() : null));
        // A missing path, or one that is not a directory, produces only the log line above.
        if (soDir != null && soDir.exists() && soDir.isDirectory()) {
            File[] files = soDir.listFiles();
            for (File file: files) {
                MLog.info(TAG, "find so:" + file.getName());
            }
        }
    }

    private void writeActivityId() {
        MLog.info(TAG, "writeActivityId() called.");
        // Each non-null entry from the activity scan becomes one CRLF-terminated line of
        // log_activity.txt under the log directory.
        final String activityPath = com.yy.mobile.util.log.MLog.getLogPath() + File.separator + "log_activity.txt";

        List<String> list = getActivityFramentIDList();
        StringBuffer sb = new StringBuffer("");
        for (String s : list) {
            if(s == null){
                continue;
            }
            sb.append(s);
            sb.append("\r\n");

        }

        try {
            FileUtils2.writeBytesToFile(FileUtils2.createNewFile(activityPath), sb.toString().getBytes(), false, true);
        } catch (Exception e) {
            MLog.error(TAG, e.getMessage());
        }
    }

    /**
     * 获取当前所有的activity和fragment
     */
    private List<String> getActivityFramentIDList() {
        List<String> list = new ArrayList<>();
        try {
            // Reaches the framework's hidden ActivityThread.mActivities map through reflection;
            // each record's activity field holds the instance, and that field may be null.
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getMethod("currentActivityThread");
            final Object currentActivityThread = method.invoke(null);
            final Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            final Map activities = (Map)activitiesField.get(currentActivityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                final Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity)activityField.get(activityRecord);
                if (activity != null) {
                    list.add(activity.toString());

                    // For each activity, the framework FragmentManager's back stack entries are
                    // added as name@id, then the support fragments are added by their toString.
                    int backStackCount = activity.getFragmentManager().getBackStackEntryCount();
                    for (int i = 0; i < backStackCount; ++i) {
                        FragmentManager fragmentManager = activity.getFragmentManager();
                        if(fragmentManager != null) {
                            BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
                            if(entry != null) {
                                list.add(entry.getName() + "@" + entry.getId());
                            }
                        }
                    }

                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fa = (FragmentActivity)activity;
                        List<Fragment> fs = fa.getSupportFragmentManager().getFragments();
                        if (fs != null) {
                            for (Fragment f : fs) {
                                if (f != null) {
                                    list.add(f.toString());
                                }
                            }
                        }
                    }

                }
            }
        } catch (ClassNotFoundException e) {
            MLog.error(TAG, "ClassNotFoundException: ", e);
        } catch (NoSuchMethodException e) {
            MLog.error(TAG, "NoSuchMethodException: ", e);
        } catch (IllegalAccessException e) {
            MLog.error(TAG, "IllegalAccessException: ", e);
        } catch (InvocationTargetException e) {
            MLog.error(TAG, "InvocationTargetException: ", e);
        } catch (NoSuchFieldException e) {
            MLog.error(TAG, "NoSuchFieldException: ", e);
        } catch (Exception e) {
            MLog.error(TAG, "Exception: ", e);
        }
        // If reflection fails, the exception is logged and the entries gathered up to that point
        // are returned, possibly an empty list.
        return list;
    }

    /**
     * Prints the full trace, including causes, into a string; a null throwable gives an empty
     * string.
     */
    public String collectStackTrace(Throwable ex) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);

        if (ex != null) {
            ex.printStackTrace(pw);
        }

        String info = sw.toString();

        pw.close();
        return info.trim();
    }

    /**
     * Size limit for the appended trace file: 2 × 1024 × 1024 = 2,097,152 bytes.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 2; // 2M

    private void writeTraceToLog(String trace, Throwable thr) {
        // The timestamp stays an empty string if formatting fails, so the trace is still written.
        String datetime = "";
        try {
            Calendar getdate = Calendar.getInstance();
            getdate.setTimeInMillis(System.currentTimeMillis());
            SimpleDateFormat sdf = DateUtils2.getSimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS");
            datetime = sdf.format(getdate.getTime());
        } catch (Throwable ex) {
            MLog.error(TAG, trace);
        }

        try {
            File logFile;
            MLog.error(TAG, trace);
            logFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
            // Once the file is over MAX_FILE_SIZE it is deleted before writing, so the next entry
            // starts a new file.
            if (logFile.exists()) {
                if (logFile.length() > MAX_FILE_SIZE) {
                    try {
                        logFile.delete();
                        logFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
                    } catch (Exception ee) {
                        MLog.error(TAG, " delete" + ee.toString());
                    }
                }
            }

            datetime = (datetime != null) ? datetime : "";
            StringBuilder sb = new StringBuilder();
            // Each entry is two newlines, the timestamp, a space and then the trimmed trace.
            sb.append("\n\n").append(datetime).append(" ").append(trace);
            FileUtils2.writeBytesToFile(logFile, sb.toString().getBytes(), true, true);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }
}
