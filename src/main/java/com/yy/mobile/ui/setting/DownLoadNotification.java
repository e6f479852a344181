/*
 * Singleton that mirrors download state in one system notification. init must run first: it binds
 * the bus events and creates the manager, builder and pending intent. Each handler then updates
 * the same builder and reposts under one fixed id. setNotificationInfo sets ticker, title and
 * text, progress events update the bar, and a success result cancels the notification.
 */
package com.yy.mobile.ui.setting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.DownLoadNotificationEventArgs;
import com.yy.mobile.plugin.main.events.DownLoadProgressEventArgs;
import com.yy.mobile.plugin.main.events.DownLoadResultEventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.download.DownLoadFileInfo;
import com.garvato.core.download.DownLoadResult;

/**
 * 下载通知栏管理
 */
public class DownLoadNotification implements EventCompat {
    private static final String TAG = "DownLoadNotification";
    /**
     * Created eagerly when the class loads, so instance() always returns this one object.
     */
    private static DownLoadNotification sInstance = new DownLoadNotification();
    /**
     * 通知栏管理
     */
    private NotificationManager notificationManager = null;
    /**
     * 通知栏信息
     */
    private NotificationCompat.Builder notificationBuilder = null;
    private EventBinder eventBinder;
    private Context mContext;

    private DownLoadNotification() {

    }

    /**
     * 返回单例
     */
    public static synchronized DownLoadNotification instance() {
        return sInstance;
    }

    public void init(Context context) {
        // Any failure is only logged, leaving the fields set so far in place and the rest null.
        try {
            onEventBind();
            mContext = context;
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // One builder is reused for every event, so title and text set earlier carry over into
            // later progress updates.
            notificationBuilder = new NotificationCompat.Builder(mContext);
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);

            intent = new Intent("DOWNLOAD");
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    /**
     * A fixed id means each notify replaces the same notification and cancel removes it.
     */
    private Integer notificationId = 1000;
    protected DownLoadFileInfo downLoadFileInfo;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;

    @BusEvent()
    public void onDownLoadProgress(DownLoadProgressEventArgs args) {
        //更新进度
        long total = args.getTotal();
        long progress = args.getProgress();
        // setProgress takes ints, so both values are halved together until total fits, keeping
        // their ratio: total 6,000,000,000 and progress 3,000,000,000 become 1,500,000,000 and
        // 750,000,000 after two shifts.
        while (total > Integer.MAX_VALUE) {
            total >>= 1;
            progress >>= 1;
        }
        notificationBuilder.setProgress((int) total, (int) progress, false);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * 设置通知信息
     */
    @BusEvent()
    public void setNotificationInfo(DownLoadNotificationEventArgs args) {
        DownLoadFileInfo fileInfo = args.getDownLoadFileInfo();
        args.getRemainFileNums();

        // Events with no file info are ignored and nothing is posted.
        if (fileInfo == null) {
            return;
        }
        this.downLoadFileInfo = fileInfo;

        notificationBuilder.setTicker("开始下载  " + fileInfo.fileName);
        notificationBuilder.setContentText(this.downLoadFileInfo.fileDescription);
        notificationBuilder.setContentIntent(pendingIntent);
        // Falls back to the download_start string when StringUtils2.empty reports the file name
        // empty.
        String contentTitle = StringUtils2.empty(downLoadFileInfo.fileName) ? mContext.getString(R.string.download_start) : downLoadFileInfo.fileName;
        notificationBuilder.setContentTitle(contentTitle);
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * 下载文件结果
     */
    @BusEvent()
    public void onDownLoadResult(DownLoadResultEventArgs args) {
        DownLoadResult downLoadResult = args.getDownLoadResult();
        // Only DownloadSuccess removes the notification; any other result leaves it showing its
        // last state.
        switch (downLoadResult) {
            case DownloadSuccess:
                notificationManager.cancel(notificationId);
                break;
            default:
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across rebinds.
        if (eventBinder == null) {
            eventBinder = new DownLoadNotification$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if the events were never bound.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
