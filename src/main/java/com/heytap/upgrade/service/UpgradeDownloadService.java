/*
 * Runs an upgrade package download as an Android service, controlled by start and pause commands
 * carried in Intents. startDownload and pauseDownload build those Intents, and onStartCommand
 * reads them to either launch a new UpgradeDownloadTask on the thread pool or stop and drop the
 * current one. The task and the listener are static, so isDownloading and setDownloadListener act
 * on the same task the service started. On API 26–27, when DeviceInfo.isBrandO() holds, the Intent
 * also asks the service to go foreground with a silent notification, which onDestroy later
 * removes.
 */
package com.heytap.upgrade.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.heytap.upgrade.UpgradeDownloadListener;
import com.heytap.upgrade.task.UpgradeDownloadTask;
import com.heytap.statistics.util.DeviceInfo;

/**
 * For download the new version package.
 */
public class UpgradeDownloadService extends Service {

    private static final int CMD_START = 1;
    private static final int CMD_PAUSE = 2;

    private static final String EXTRA_KEY_CMD = "extra.key.cmd";

    /**
     * Volatile so that a task written by the service is visible to any thread reading it through
     * the static methods.
     */
    volatile static UpgradeDownloadTask mDownloadTask;

    /**
     * Kept static so that a listener set before any task exists is attached when startDownloadTask
     * creates one.
     */
    static UpgradeDownloadListener mDownloadListener;

    /**
     * Per instance: it stops startForeground from running twice and tells onDestroy whether
     * stopForeground is needed.
     */
    private boolean isStartForeground = false;

    private static final int FOREGROUND_ID = 20181129;
    private static final String IS_START_FOREGROUND = "is.start.foreground";

    private static String CHANNEL_ID;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int cmd = intent.getIntExtra(EXTRA_KEY_CMD, -1);
            if (intent.getBooleanExtra(IS_START_FOREGROUND,false) && !isStartForeground) {
                startForeground();
            }

            // A missing or unknown command reads as -1 and does nothing.
            switch (cmd) {
                case CMD_START:
                    startDownloadTask();
                    break;
                case CMD_PAUSE:
                    if (mDownloadTask != null) {
                        mDownloadTask.stopDownload();
                        // Clearing the reference makes the next CMD_START build a fresh task.
                        mDownloadTask = null;
                    }
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForeground() {
        // Notification channels need API 26 (O); below that, the service stays in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (null == CHANNEL_ID) {
            CHANNEL_ID = "Foreground Notification";
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == nm) {
            return;
        }
        try {
            // An existing channel is reused, so repeated calls create it only once, with its sound
            // disabled.
            NotificationChannel nc = nm.getNotificationChannel(CHANNEL_ID);
            if (null == nc) {
                nc = new NotificationChannel(CHANNEL_ID,
                        "Core Service Notification",
                        NotificationManager.IMPORTANCE_DEFAULT);
                nc.setSound(null, null);
                nm.createNotificationChannel(nc);
            }

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(FOREGROUND_ID, notification);

            isStartForeground = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDownloadListener(UpgradeDownloadListener listener) {
        mDownloadListener = listener;
        // Also updates a running task, so swapping the listener takes effect mid-download.
        if (mDownloadTask != null) {
            mDownloadTask.setUpgradeDownloadListener(mDownloadListener);
        }
    }

    public static boolean isDownloading() {
        return mDownloadTask != null && mDownloadTask.isDownloading();
    }

    /**
     * Start download task.
     */
    private void startDownloadTask() {
        // A running task is left alone, so repeated start commands never launch parallel
        // downloads.
        if (mDownloadTask == null || mDownloadTask.isStoped() || !mDownloadTask.isDownloading()) {
            mDownloadTask = new UpgradeDownloadTask(getApplicationContext());
            mDownloadTask.setUpgradeDownloadListener(mDownloadListener);
            // The shared pool is used instead of AsyncTask's default serial executor.
            mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Asks this service to start the download task.
     *
     * @param context 上下文
     */
    public static void startDownload(Context context) {
        Intent intent = new Intent(context, UpgradeDownloadService.class);
        intent.putExtra(EXTRA_KEY_CMD, CMD_START);
        // Foreground start only for SDK 26 or 27 with isBrandO() true; for example, SDK 28 falls
        // through to startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceInfo.isBrandO() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            intent.putExtra(IS_START_FOREGROUND, true);
            context.getApplicationContext().startForegroundService(intent);
        } else {
            context.getApplicationContext().startService(intent);
        }
    }

    public static void pauseDownload(Context context) {
        Intent intent = new Intent(context, UpgradeDownloadService.class);
        intent.putExtra(EXTRA_KEY_CMD, CMD_PAUSE);
        // Same condition as startDownload, so a pause reaches the service under the same start
        // rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceInfo.isBrandO() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            intent.putExtra(IS_START_FOREGROUND, true);
            context.getApplicationContext().startForegroundService(intent);
        } else {
            context.getApplicationContext().startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        if (isStartForeground) {
            try {
                // Passing true removes the notification; errors are swallowed so teardown
                // continues.
                stopForeground(true);
                isStartForeground = false;
            } catch (Exception e) { }
        }

        if (mDownloadTask != null) {
            // Calls removeHandlerMsg and drops the static reference, so the next CMD_START creates
            // a new task.
            mDownloadTask.removeHandlerMsg();
            mDownloadTask = null;
        }
        super.onDestroy();
    }
}
