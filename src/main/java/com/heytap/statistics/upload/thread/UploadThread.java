/*
 * Uploads stored statistics on one background worker thread, driven by integer data types. addTask
 * drops the request while the strategy disables uploads on a blocked network; otherwise it queues
 * the type, with the given delay, on the shared worker. On the worker, uploadData checks
 * connectivity and passes the type to the matching UploadModel call, and type 1000 uploads balance
 * counts only when BalanceOfCountHelper asks for them. getInstance and onFinishThread share
 * INSTANCE_LOCK, so a finished worker is replaced and only the current one clears the static slot.
 */
package com.heytap.statistics.upload.thread;

import android.annotation.SuppressLint;
import android.content.Context;

import com.heytap.statistics.helper.BalanceOfCountHelper;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.NetworkUtils;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.upload.UploadModel;

/**
 * 数据上报
 */
public class UploadThread extends TaskThread<Integer> {

    private static final String TAG = "UploadThread";
    /**
     * Two minutes, returned by getIdelMillis.
     */
    private static final long IDEL_MILLIS = 2 * 60 * 1000L;

    private UploadModel<UploadThread> mUploadModel;

    @SuppressLint("StaticFieldLeak")
    private static volatile UploadThread sUploadThread;
    private static final Object INSTANCE_LOCK = new Object();
    private static boolean isUploadService = false;

    private Context mContext;

    private UploadThread(Context context) {
        super("HttpThread");
        mUploadModel = new UploadModel<>(this);
        mContext = context;
    }

    public static void setIsUploadService(boolean flag) {
        isUploadService = flag;
    }

    /**
     * delayedMills is passed straight to the worker queue together with the type.
     */
    public static void addTask(Context context, Integer type, long delayedMills) {
        // 网络阻塞，暂时禁用上报功能
        if (!StrategyManager.getInstance(context).isEnableUploadIfNetBlock()) {
            Logger2.d(TAG, "The net is blocking, disable upload now, try a moment");
            return;
        }
        try {
            getInstance(context).addTask(type, delayedMills);
        } catch (Exception e) {
            getInstance(context).addTask(type, delayedMills);
        }
    }

    /**
     * Creates and starts a new worker with the application context when none exists or the last
     * has finished.
     */
    private static UploadThread getInstance(Context context) {
        synchronized (INSTANCE_LOCK) {
            if (sUploadThread == null || sUploadThread.isFinished()) {
                Context c = context.getApplicationContext();
                sUploadThread = new UploadThread(c);
                sUploadThread.start();
            }
            return sUploadThread;
        }
    }

    @Override
    protected void onTask(Integer type) {

        if (type == null) {
            return;
        }

        uploadData(type);
    }

    private int uploadData(Integer type) {
        Logger2.d(TAG, "uploadData type: %s", type);

        // Without a network the type is dropped and 0 returned, with no attempt made.
        if (!NetworkUtils.isConnectNet(mContext)) {
            Logger2.d(TAG, "uploadData net not connected");
            return 0;
        }

        try {
            // 17/9 and 11/10 differ only in the real-time flag, matching how RecordThread stored
            // them.
            switch (type) {
                case 1:
                    return mUploadModel.uploadAppStart(mContext);
                case 2:
                    return mUploadModel.uploadUserAction(mContext);
                case 3:
                    return mUploadModel.uploadPageVisit(mContext);
                case 4:
                    return mUploadModel.uploadAppLog(mContext);
                case 7:
                    return mUploadModel.uploadSpecialAppStart(mContext);
                case 8:
                    return mUploadModel.uploadDownloadAction(mContext);
                case 17:
                    return mUploadModel.uploadBaseEvent(mContext, true);
                case 9:
                    return mUploadModel.uploadBaseEvent(mContext, false);
                case 11:
                    return mUploadModel.uploadCommonInfo(mContext, true);
                case 10:
                    return mUploadModel.uploadCommonInfo(mContext, false);
                case 5:
                    return mUploadModel.uploadException(mContext);
                case 1000:
                    if (BalanceOfCountHelper.getInstance(mContext).isNeedUploadBalanceData(mContext)) {
                        // The balance upload result is only logged, and 0 is returned.
                        Logger2.d(TAG, "上报对账数据: %s", mUploadModel.uploadBalanceCount(mContext));
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Failures are logged and end in the same 0 as types with no branch.
            Logger2.e(TAG, e);
        }

        return 0;
    }

    /**
     * Clears the static slot only if it still holds this thread, so a newer worker is kept.
     */
    @Override
    protected void onFinishThread() {
        super.onFinishThread();
        synchronized (INSTANCE_LOCK) {
            mContext = null;
            if (sUploadThread == this) {
                sUploadThread = null;
            }
        }
    }

    @Override
    protected long getIdelMillis() {
        return IDEL_MILLIS;
    }
}
