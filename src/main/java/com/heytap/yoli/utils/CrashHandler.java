/*
 * Catches uncaught exceptions for the whole process. After init registers the singleton as the
 * default handler, each crash is logged as one text block with app and device details and a stack
 * trace in the usual Java layout. The crash is then passed to the handler that was installed
 * before, or the process is killed if there was none. init must run before any crash so the
 * context needed for the device details is set.
 */
package com.heytap.yoli.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕获未处理异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final boolean DEBUG = true;
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * The handler that was in place before init ran; crashes are forwarded to it after logging.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Application context rather than the one passed in, so no short-lived context is held; null
     * until init runs.
     */
    private Context mContext;
    private static final String LINE_SEPARATOR = "\r\n";
    private final Object lock = new Object();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化并注册为默认的未处理异常的Handler.
     */
    public void init(Context mContext) {
        // Read before this handler is installed so that forwarding reaches the previous handler; a
        // second init call would capture this instance itself, and uncaughtException would then
        // call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CommonLog.e(TAG, "crashHandler " + defaultHandler.getClass().getSimpleName());
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The raw trace goes to standard error only in debug builds; the log report below is
        // written in every build.
        if (CommonBuildConfig.DEBUG) {
            ex.printStackTrace();
        }
        dumpExceptionToXLog(ex);
        // Forwarding keeps the earlier crash handling in the chain; with none, the process is
        // killed directly so it does not keep running after the crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void doDumpMem(Thread thread, Throwable ex) {
        if (!DEBUG) {
            return;
        }
        CommonLog.e("UncaughtException", "Got an uncaught exception: " + ex.toString());
        Class<?> classer = ex.getClass();
        if (classer.equals(OutOfMemoryError.class)) {
            try {
                Debug.dumpHprofData("/sdcard/dump.hprof");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void dumpExceptionToSDCard(Throwable ex) throws IOException {
        if (!DEBUG) {
            return;
        }

        //如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CommonLog.w(TAG, "sdcard unmounted,skip dump exception");
            return;
        }

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        File file = CacheDirectories.createCrashFile(time);

        PrintWriter pw = null;
        try {
            //写入Crash文件
            pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            dumpPhoneInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            CommonLog.e(TAG, "dump crash info failed");
        } finally {
            if (pw != null)
                pw.close();
        }
    }

    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

        //应用的版本名称和版本号
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);

        //Android版本号
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        //手机制造商
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        //手机型号
        pw.print("Model: ");
        pw.println(Build.MODEL);

        //CPU架构
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    /**
     * Any failure while building the report, such as the package lookup failing or a null context
     * before init, is caught here, so only a short failure line is logged and the crash path goes
     * on.
     */
    public void dumpExceptionToXLog(Throwable ex) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("===UncaughtException===");
            sb.append(LINE_SEPARATOR);
            dumpPhoneInfoForXLog(sb);
            dumpStackTraceForXLog(sb, ex);
            CommonLog.e(TAG, sb.toString());
        } catch (Exception e) {
            CommonLog.e(TAG, "dump crash info to XLog failed");
        }
    }

    /**
     * Appends one "label: value" line each for version name_code, OS release_SDK level,
     * manufacturer, model and CPU ABI; throws if the app's own package cannot be found.
     */
    public void dumpPhoneInfoForXLog(StringBuilder sb) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

        //应用的版本名称和版本号
        sb.append("App Version: ");
        sb.append(pi.versionName);
        sb.append('_');
        sb.append(pi.versionCode);
        sb.append(LINE_SEPARATOR);

        //Android版本号
        sb.append("OS Version: ");
        sb.append(Build.VERSION.RELEASE);
        sb.append("_");
        sb.append(Build.VERSION.SDK_INT);
        sb.append(LINE_SEPARATOR);

        //手机制造商
        sb.append("Vendor: ");
        sb.append(Build.MANUFACTURER);
        sb.append(LINE_SEPARATOR);

        //手机型号
        sb.append("Model: ");
        sb.append(Build.MODEL);
        sb.append(LINE_SEPARATOR);

        //CPU架构
        sb.append("CPU ABI: ");
        sb.append(Build.CPU_ABI);
        sb.append(LINE_SEPARATOR);
    }

    /**
     * Writes the exception's toString and one " at " line per frame, then walks the cause chain
     * with shared frames collapsed.
     */
    public void dumpStackTraceForXLog(StringBuilder sb, Throwable e) {
        StackTraceElement[] stack = e.getStackTrace();
        synchronized (lock) {
            sb.append(e.toString());
            sb.append(LINE_SEPARATOR);
            for (int i = 0; i < stack.length; i++) {
                sb.append(" at ");
                sb.append(stack[i]);
                sb.append(LINE_SEPARATOR);
            }

            Throwable cause = e.getCause();
            if (cause != null) {
                dumpStackTraceAsCause(sb, cause, stack);
            }
        }
    }

    /**
     * Follows the standard Java "Caused by" layout: frames that the cause shares with the bottom
     * of its parent's trace are shown as one "...n more" line.
     */
    private void dumpStackTraceAsCause(StringBuilder sb, Throwable e, StackTraceElement[] parentStack) {
        StackTraceElement[] privateStack = e.getStackTrace();
        int m = privateStack.length - 1;
        int n = parentStack.length - 1;
        // Walks both traces upward from their last frame while the frames match, so m ends at the
        // cause's deepest frame that differs from the parent.
        while (m >= 0 && n >= 0 && privateStack[m].equals(parentStack[n])) {
            m--;
            n--;
        }

        // Example: a cause with 5 frames whose last 3 match the parent's last 3 stops at m = 1, so
        // framesInCommon = 5 - 1 - 1 = 3; frames 0 and 1 are printed, then " ...3 more ".
        int framesInCommon = privateStack.length - 1 - m;
        sb.append("Caused by: ");
        sb.append(e);
        sb.append(LINE_SEPARATOR);
        for (int i = 0; i <= m; i++) {
            sb.append(" at ");
            sb.append(privateStack[i]);
            sb.append(LINE_SEPARATOR);
        }
        if (framesInCommon != 0) {
            sb.append(" ...");
            sb.append(framesInCommon);
            sb.append(" more ");
            sb.append(LINE_SEPARATOR);
        }

        // A deeper cause is compared with this cause's frames, not with the top exception's, which
        // gives the same nesting as printStackTrace.
        Throwable cause = e.getCause();
        if (cause != null) {
            dumpStackTraceAsCause(sb, cause, privateStack);
        }
    }
}
