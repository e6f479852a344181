/*
 * Stores statistics log beans in the local database on one background worker thread and starts
 * uploads from there. addTask must not be called on the main thread. It refreshes config and,
 * under the Europe strategy, runs the oid check and registration steps. It then asks
 * StrategyManager whether the bean is needed: 1 queues it on the worker, and -1 keeps common info
 * as unverified. On the worker, onTask writes the bean through recordData, asks at once for an
 * upload of real-time types 11 and 17, and then starts a full upload once a count or time
 * threshold is reached. getInstance and onFinishThread share INSTANCE_LOCK, so a finished worker
 * is replaced and only the current one clears the static slot.
 */
package com.heytap.statistics.upload.thread;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.bean.ActionRecord;
import com.heytap.statistics.bean.AppLogBean;
import com.heytap.statistics.bean.AppStartBean;
import com.heytap.statistics.bean.BaseEventBean;
import com.heytap.statistics.bean.CommonBean;
import com.heytap.statistics.bean.DownloadActionBean;
import com.heytap.statistics.bean.LogBean;
import com.heytap.statistics.bean.PageVisitBean;
import com.heytap.statistics.bean.SpecialAppStartBean;
import com.heytap.statistics.b.GlobalConfig2;
import com.heytap.statistics.net.NetRequestHelper;
import com.heytap.statistics.util.CommonUtils;
import com.heytap.statistics.util.ConfigUpdater;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.upload.OidModel;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.upload.UploadManager;

/**
 * 数据库操作
 */
public class RecordThread extends TaskThread<LogBean> {

    public static final String TAG = "RecordThread";
    /**
     * Returned by getIdelMillis; 180000 ms is three minutes.
     */
    private static final long IDEL_MILLIS = 180000L;
    @SuppressLint("StaticFieldLeak")
    private static volatile RecordThread sRecordThread;
    /**
     * Guards creating and clearing sRecordThread so getInstance and onFinishThread cannot
     * interleave.
     */
    private static final Object INSTANCE_LOCK = new Object();

    /**
     * The application context from getInstance; set to null in onFinishThread.
     */
    private Context mContext;

    private RecordThread(Context context) {
        super(TAG);
        mContext = context;
    }

    /**
     * Throws IllegalThreadStateException on the main thread, because the config update, oid checks
     * and strategy lookup below run on the caller's thread before the bean is queued.
     */
    public static void addTask(Context context, LogBean bean) {
        if (CommonUtils.isMainThread()) {
            throw new IllegalThreadStateException("You should not call add task on Main thread");
        }
        ConfigUpdater.updateConfigIfNeeded(context);

        StrategyManager sm = StrategyManager.getInstance(context);
        // Oid handling runs only when the strategy reports Europe.
        if (sm.isEurope()) {
            checkOidIfNeeded(context);
        }
        // 1 means record now, -1 means keep only common info (types 10 and 11) as unverified, and
        // any other result drops the bean.
        int check = sm.isDataNeeded(bean.getAppId(), bean.getDataType(), bean.getLogTag(), bean.getEventID());
        if (check == 1) {
            try {
                // Queued with no delay; the database write happens later in onTask on the worker.
                getInstance(context).addTask(bean, 0L);
            } catch (Exception e) {
                getInstance(context).addTask(bean, 0L);
            }
        } else if (check == -1) {
            int type = bean.getDataType();
            // The CommonBean cast is made only for types 10 and 11, which recordData also treats
            // as CommonBean.
            if (type == 10 || type == 11) {
                StatisticsDbHandler.addNotVerifyCommonInfo(context, (CommonBean) bean);
            }
        }
    }

    /**
     * 检查 Oid 配置是否有变更
     */
    private static void checkOidIfNeeded(Context context) {
        // android Q 以上不需要 oid
        if (CommonUtils.isAboveAndroidQ()) {
            Logger2.d(TAG, "androidQ not need oid, have openid already");
            return;
        }
        // With no oid model there is nothing to check or register.
        OidModel oidModel = StrategyManager.getInstance(context).getOidModel();
        if (oidModel == null) {
            return;
        }

        // READ_PHONE_STATE is a runtime permission from API 23, so below that no check is made
        // here.
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Logger2.d(TAG, "registerOid: no permission to read phone state!");
            return;
        }

        // The steps run in a fixed order: register if missing, stop if the local window is still
        // valid, re-register on a local change, and ask the server only when the remote window has
        // expired.
        if (!oidModel.hasOid()) {
            //一、没有 oid 时，注册
            Logger2.d(TAG, "checkOidIfNeeded: register new oid, reason = 0");
            registerOid(context, 0);
            return;
        }

        if (!oidModel.isCheckExpired(true)) {
            //二、有 oid , 未过时，直接用
            Logger2.d(TAG, "checkOidIfNeeded: not expired(local)");
            return;
        }

        // verifyOid returns 100 when nothing changed, and any other value becomes the register
        // reason; for example, a return of 2 leads to registerOid(context, 2).
        int changeReason = oidModel.verifyOid();
        if (changeReason != 100) {
            //三、本地校验结果有变化时，注册
            Logger2.d(TAG, "checkOidIfNeeded: register new oid, reason = %s", changeReason);
            registerOid(context, changeReason);
            return;
        }

        if (oidModel.isCheckExpired(false)) {
            //四、有 oid ，且已过时，需要去服务器检查  oid 是否有效
            Logger2.d(TAG, "checkOidIfNeeded: check oid if oid valid from server");
            checkOid(context);
            return;
        }

        // Reached only when the local checks pass and the remote check window is still open.
        Logger2.d(TAG, "checkOidIfNeeded: not expired(remote)");
        Logger2.d(TAG, "checkOidIfNeeded: ok");
    }

    /**
     * oid 注册
     *
     * @param reason 注册原因
     */
    private static void registerOid(Context context, int reason) {
        OidModel oidModel = StrategyManager.getInstance(context).getOidModel();
        // Registration is throttled by isRegisterExpired and needs GlobalConfig2.enabled. The
        // last registration time is updated only after the request is made.
        if (oidModel != null && oidModel.isRegisterExpired() && GlobalConfig2.enabled) {
            // Request type 15 carries the register reason; checkOid sends type 16 instead.
            NetRequestHelper.updateOidConfig(context, 15, reason);
            oidModel.updateLastRegTime();
        }
    }

    /**
     * Asks the server through request type 16 with reason -1. It registers again with reason 3
     * only when the request succeeds and the model then reports the current oid invalid; a failed
     * request changes nothing.
     */
    private static void checkOid(Context context) {
        OidModel oidModel = StrategyManager.getInstance(context).getOidModel();
        boolean success = NetRequestHelper.updateOidConfig(context, 16, -1);
        if (success) {
            if (oidModel != null && !oidModel.isCurOidValid()) {
                // 服务器认为 oid 无效，重新注册
                registerOid(context, 3);
            }
        }
    }

    /**
     * Returns the live worker, or creates and starts a new one when none exists or the last has
     * finished; the lock makes concurrent callers share one thread.
     */
    private static RecordThread getInstance(Context context) {
        synchronized (INSTANCE_LOCK) {
            if (sRecordThread == null || sRecordThread.isFinished()) {
                // The application context keeps the static field from holding the caller's own
                // context.
                Context c = context.getApplicationContext();
                sRecordThread = new RecordThread(c);
                sRecordThread.start();
            }
            return sRecordThread;
        }
    }

    /**
     * Runs on the worker for each queued bean; exceptions are logged and go no further.
     */
    @Override
    protected void onTask(LogBean logBean) {
        try {
            if (logBean == null) {
                return;
            }
            recordData(mContext, logBean);

            //实时上传脚本数据 和 实时行为数据
            int dataType = logBean.getDataType();
            // Types 11 and 17 are the ones recordData stores with the real-time flag set, so their
            // upload is requested right away.
            if (dataType == 11 || dataType == 17) {
                Logger2.d(TAG, "upload realTime data, startUploadCommonNow");
                StatisticsSdk.startUploadCommonNow(mContext);
            }

            //计数达到阈值30次 或 达到上报周期的间隔，则触发上报
            int curCount = UploadManager.recordStatCountsAndGet();
            if (curCount >= 30) {
                Logger2.d(TAG, "reach counts = 30, startUpload");
                StatisticsSdk.startUpload(mContext);
            } else if (System.currentTimeMillis() - PrefsStore.getUploadTime(mContext) >=
                    StrategyManager.getInstance(mContext).getUploadPeriod() * 60000L) {
                Logger2.d(TAG, "reach 5 minutes, startUpload");
                // The time is stamped before the upload starts, so the following beans do not
                // trigger again until the period passes once more.
                PrefsStore.setUploadTime(mContext);
                StatisticsSdk.startUpload(mContext);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
    }

    /**
     * @param context 上下文
     * @param log     数据
     */
    private void recordData(Context context, LogBean log) throws Exception {
        /*
         * data types:
         *        1.  application launch
         *        2.  user action
         *        3.  page visit
         *        4.  app error log
         *        7.  special application launch
         *        8.  download/ update info
         *        9.  base event
         *        10. common info
         *        11. 实时 common info
         *        17: 实时 脚本数据
         */
        switch (log.getDataType()) {

            case 1:
                StatisticsDbHandler.addAppStart(context, (AppStartBean) log);
                break;

            // User actions are stored by their fields, not as a bean.
            case 2:
                ActionRecord records = (ActionRecord) log;
                StatisticsDbHandler.addUserAction(context, records.getActionCode(), records.getActionDate(), records.getActionAmount());
                break;

            case 3:
                StatisticsDbHandler.addPageVisit(context, (PageVisitBean) log);
                break;

            case 4:
                StatisticsDbHandler.addAppLog(context, (AppLogBean) log);
                break;

            // Types 17 and 9 both go to addBaseEvent; true marks the real-time variant.
            case 17:
                //单条 实时 上报
                StatisticsDbHandler.addBaseEvent(context, (BaseEventBean) log, true);
                break;

            case 9:
                StatisticsDbHandler.addBaseEvent(context, (BaseEventBean) log, false);
                break;

            case 7:
                StatisticsDbHandler.addSpecialAppStart(context, (SpecialAppStartBean) log);
                break;

            case 8:
                StatisticsDbHandler.addDownloadAction(context, (DownloadActionBean) log);
                break;

            case 11:
                //单条 实时 上报
                StatisticsDbHandler.addCommonInfo(context, (CommonBean) log, true);
                break;

            case 10:
                StatisticsDbHandler.addCommonInfo(context, (CommonBean) log, false);
                break;

            // Any other type is ignored without error.
            default:
                break;
        }
    }

    /**
     * Drops the context and clears the static slot only if it still points to this thread, so a
     * replacement that getInstance has already made is kept.
     */
    @Override
    protected void onFinishThread() {
        super.onFinishThread();
        synchronized (INSTANCE_LOCK) {
            mContext = null;
            if (sRecordThread == this) {
                sRecordThread = null;
            }
        }
    }

    /**
     * Idle time in milliseconds, handed to TaskThread.
     */
    @Override
    protected long getIdelMillis() {
        return IDEL_MILLIS;
    }
}
