/*
 * Records uncaught exceptions with one process-wide instance installed as the default handler.
 * Each crash's stack trace is turned into an ExceptionBean and stored through RecordUploadAgent.
 * The crash is then passed on to whatever default handler was set before installation.
 */
package com.heytap.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.statistics.agent.RecordUploadAgent;
import com.heytap.statistics.bean.ExceptionBean;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.Logger2;

class StatisticsExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static volatile StatisticsExceptionHandler instance;
    /**
     * Guards installHandler so the handler is put in place at most once per instance.
     */
    private boolean installed = false;

    private StatisticsExceptionHandler(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is kept;
     * contexts from later calls are ignored.
     */
    public static StatisticsExceptionHandler getInstance(Context context) {
       if (instance == null) {
            synchronized (StatisticsExceptionHandler.class) {
                if (instance == null) {
                    instance = new StatisticsExceptionHandler(context);
                }
            }
        }
       return instance;
    }

    /**
     * The previous default is captured before it is replaced, so uncaughtException can forward to
     * it.
     */
    void installHandler() {
        if(!installed) {
            installed = true;
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }
    @Override
    public void uncaughtException(final Thread t, final Throwable throwable) {
        Logger2.i("StatExceptionHandler","StatisticsExceptionHandler: get the uncaughtException.");
        String logTag = "StatExceptionHandler";
        // The record is written on the crashing thread. The previous handler below is called
        // after this task has finished.
        try {
            new Runnable() {
                @Override
                public void run() {
                    String runtimeException = Log.getStackTraceString(throwable);
                    long eventTime = System.currentTimeMillis();
                    // An empty stack trace string stores nothing.
                    if(!TextUtils.isEmpty(runtimeException)) {
                        ExceptionBean dataRecord = new ExceptionBean();
                        dataRecord.setCount(1);
                        dataRecord.setEventTime(eventTime);
                        dataRecord.setException(runtimeException);
                        String appVersion = AppUtils.getVersionName(mContext);
                        dataRecord.setAppVersion(appVersion);
                        RecordUploadAgent.storeIfNeeded(mContext, dataRecord);
                        Log.e(logTag, "get the runtimeException::\n" + runtimeException);
                    }
                }
            }.run();
        } catch (Throwable e) {
            Log.e(logTag, "failed to store the exception record", e);
        }
        // With no previous handler, the method returns after storing the record.
        if(defaultHandler != null) {
            defaultHandler.uncaughtException(t, throwable);
        }
    }

}
