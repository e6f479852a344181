/*
 * Records crashes by becoming the process-wide default uncaught exception handler once install is
 * called, turning each uncaught throwable's stack trace into a stored exception record with time,
 * a count of one and the app version, then passing the throwable on to the default handler that
 * was set before. One lazily created instance holds the application context and that earlier
 * handler.
 */
package com.heytap.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.statistics.bean.ExceptionBean;
import com.heytap.statistics.record.ExceptionRecorder;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.Logger2;

/**
 * Install specify exception handler to catch and address unhandled exception.
 * 捕获应用程序未捕获的异常，抛出给系统处理同时写入本地存储供上传服务端定时汇报
 *
 */
class StatExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static volatile StatExceptionHandler instance;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean installed = false;

    private Context mContext;

    private StatExceptionHandler(Context context) {
        // The application context is kept so the long-lived instance never holds an activity.
        mContext = context.getApplicationContext();
    }

    public static StatExceptionHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (StatExceptionHandler.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later contexts are ignored.
                    instance = new StatExceptionHandler(context);
                }
            }
        }
        return instance;
    }

    void install() {
        if (!installed) {
            // The flag stops a second install, which would save this handler as its own previous
            // handler and make it call itself endlessly.
            installed = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger2.i("StatExceptionHandler", "StatisticsExceptionHandler: get the uncaughtException.");
        //处理异常，同时写入本地等待上传

        Runnable recordTask = new Runnable() {
            @Override
            public void run() {
                String runtimeException = Log.getStackTraceString(throwable);
                long current = System.currentTimeMillis();
                // An empty trace, as for a null throwable, is not recorded.
                if (!TextUtils.isEmpty(runtimeException)) {
                    ExceptionBean bean = new ExceptionBean();
                    bean.setCount(1);
                    bean.setEventTime(current);
                    bean.setException(runtimeException);
                    bean.setAppVersion(AppUtils.getVersionName(mContext));
                    ExceptionRecorder.recordException(mContext, bean);
                    Log.e("StatExceptionHandler", "get the runtimeException::\n" + runtimeException);
                }
            }
        };
        // Recording runs on the crashing thread, and any failure is caught so the earlier handler
        // is still called.
        try {
            recordTask.run();
        } catch (Throwable e) {
            Log.e("StatExceptionHandler", "failed to record the exception", e);
        }

        //传递给系统处理
        Thread.UncaughtExceptionHandler previousHandler = this.previousHandler;
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
