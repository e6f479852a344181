/*
 * Runs the app's self-upgrade checks and notifications as an IntentService whose commands arrive
 * as EXTRA_CMD codes set by the static starter methods. Each intent is handled on the worker
 * thread: initIfNeeded lazily obtains the NotificationManager and the UpgradeManager2 singleton,
 * and the code is then dispatched. An auto check registers iAutoCheckListener and asks the manager
 * to check; its result leads to either startUpgradeUI or showUpgradeNotification, each of which
 * sends a new command back into this service. A manual check is handed to UpgradeActivity instead.
 * Download events from the manager reach iDownloadListener, which forwards them to the static
 * mDownloadListener when one is set and keeps the download notification current.
 */
package com.heytap.yoli.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.heytap.upgrade.UpgradeCheckListener;
import com.heytap.upgrade.UpgradeDownloadListener;
import com.heytap.upgrade.UpgradeManager2;
import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.LogUtil;
import com.heytap.upgrade.util.UpgradeUtils;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.nearme.common.util.AppForegroundUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpgradeMonitorService extends IntentService {
    /**
     * Command codes carried in EXTRA_CMD; a missing extra reads as -1, falls to the default branch
     * and does nothing.
     */
    private static final int CMD_AUTO_CHECK = 12;
    private static final int CMD_MANUAL_CHECK = 13;
    private static final int CMD_SHOW_NOTI = 11;
    private static final int CMD_START_UI = 10;
    private static final String EXTRA_CMD = "extra.cmd";
    private static final String EXTRA_FILE = "extra.file";
    /**
     * The download notification id is re-posted on every progress event and cancelled on pause,
     * success, failure and upgrade cancel; the update id is used by showNotification.
     */
    public static final int NOTIFY_UPGRADE_DOWNLOAD = 10101;
    public static final int NOTIFY_UPGRADE_UPDATE = 10100;
    /**
     * Caps how many times the upgrade dialog is shown for one versionCode; once the count reaches
     * this value, auto checks post a notification instead.
     */
    private static final int REMIND_TIMES = 3;
    private static final String TAG = "upgrade_ui";
    /**
     * Channel created on API 26 and above by both notification methods, with high importance and
     * no sound.
     */
    public static final String SELF_UPGRADE_CHANNEL_ID = "Self Upgrade";
    public static final int SELF_UPGRADE_CHANNEL_NAME = R.string.upgrade_channel_name;

    /**
     * Static, so it is shared across service instances and set through setUpgradeDownloadListner;
     * when it is null, a download failure opens UpgradeActivity directly.
     */
    static UpgradeDownloadListener mDownloadListener;
    /**
     * Both fields stay null until initIfNeeded runs at the start of onHandleIntent.
     */
    NotificationManager nm;
    UpgradeManager2 manager;
    UpgradeCheckListener iAutoCheckListener = new UpgradeCheckListener() {
        @Override
        public void onStartCheck(int upgradeType) {
            LogUtil.debug("onStartCheck----------->");
        }

        @Override
        public void onCompleteCheck(int upgradeType, boolean needUpgrade, UpgradeInfo upgradeInfo) {
            LogUtil.debug("onCompleteCheck----------->");
            LogUtil.debug("upgradeType:" + upgradeType);
            LogUtil.debug("hasUpgrade:" + needUpgrade);
            LogUtil.debug("upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
            if (null != upgradeInfo) {
                switch (upgradeInfo.upgradeFlag) {
                    case 0: {
                        if (UpgradePrefs.getLastUpgradeVersion(getApplicationContext()) != upgradeInfo.versionCode) {
                            UpgradePrefs.setLastUpgradeVersion(getApplicationContext(), upgradeInfo.versionCode);
                            UpgradePrefs.removeRemindTimes(getApplicationContext());
                        }
                        String day;
                        int remindTimes = UpgradePrefs.getRemindTimes(getApplicationContext());
                        // Day key in yyyyMMdd form, compared as a string with the last day a
                        // dialog was shown.
                        day = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
                        String lastShowDialogDay = UpgradePrefs.getLastShowDialogDay(getApplicationContext());
                        // Nothing is shown a second time on the same day, neither a dialog nor a
                        // notification.
                        if (day.equals(lastShowDialogDay)) {
                            return;
                        }
                        if ((remindTimes >= REMIND_TIMES) || day.equals(lastShowDialogDay)) {
                            showUpgradeNotification(getApplicationContext());
                        } else {
                            UpgradePrefs.setLastShowDialogDay(getApplicationContext(), day);
                            UpgradePrefs.setRemindTimes(getApplicationContext(), remindTimes + 1);
                            startUpgradeUI(getApplicationContext());
                        }
                    }
                    break;

                    // Flag 2 launches the upgrade UI on every check, with no day or count limits.
                    case 2: {
                        UpgradeMonitorService.startUpgradeUI(getApplicationContext());
                    }
                    break;
                    // Flag 3 is only logged, and any other flag value is ignored.
                    case 3: {
                        LogUtil.debug("upgradeFlag----------->" + upgradeInfo.upgradeFlag);
                    }
                    break;
                    default:
                        break;
                }
            } else {
                // Resetting the stored version to 0 makes the next non-null result with a nonzero
                // versionCode count as a new version, which clears the remind count.
                UpgradePrefs.setLastUpgradeVersion(getApplicationContext(), 0);
            }
        }

        @Override
        public void onCheckError(int upgradeType, int errorCode) {
            LogUtil.debug("onCheckError----------->" + errorCode);
        }
    };
    /**
     * Each event goes first to the external listener, if one is set, and then drives this
     * service's own notification.
     */
    UpgradeDownloadListener iDownloadListener = new UpgradeDownloadListener() {
        @Override
        public void onUpdateDownloadProgress(int i, long j) {
            if (UpgradeMonitorService.mDownloadListener != null) {
                UpgradeMonitorService.mDownloadListener.onUpdateDownloadProgress(i, j);
            }
            UpgradeMonitorService.this.showDownloadNotification(i);
        }

        @Override
        public void onStartDownload() {
            LogUtil.debug("onStartDownload:");
            if (UpgradeMonitorService.mDownloadListener != null) {
                UpgradeMonitorService.mDownloadListener.onStartDownload();
            }

        }

        @Override
        public void onPauseDownload() {
            LogUtil.debug("onPauseDownload:");
            if (UpgradeMonitorService.mDownloadListener != null) {
                UpgradeMonitorService.mDownloadListener.onPauseDownload();
            }
            UpgradeMonitorService.this.nm.cancel(NOTIFY_UPGRADE_DOWNLOAD);
        }

        @Override
        public void onDownloadSuccess(File file) {
            LogUtil.debug("onDownloadSuccess:");
            if (UpgradeMonitorService.mDownloadListener != null) {
                UpgradeMonitorService.mDownloadListener.onDownloadSuccess(file);
            }
            UpgradeMonitorService.this.nm.cancel(NOTIFY_UPGRADE_DOWNLOAD);
            // When the app is in the foreground it first navigates to the home page; installation
            // is started in both cases.
            if (AppForegroundUtil.isForeground()) {
                UpgradeUtils.startHomePage(UpgradeMonitorService.this.getApplicationContext());
            }
            UpgradeUtils.startAutoInstallApp(UpgradeMonitorService.this.getApplicationContext(), file);
        }

        @Override
        public void onDownloadFail(int errorCode) {
            LogUtil.debug("onDownloadFail:" + errorCode);
            if (UpgradeMonitorService.mDownloadListener != null) {
                UpgradeMonitorService.mDownloadListener.onDownloadFail(errorCode);
            } else {
                Intent intent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
                intent.putExtra("extra.is.cmd", UpgradeActivity.CMD_SHOW_DIALOG);
                intent.putExtra("extra.dialog.id", UpgradeActivity.DIALOG_DOWNLOAD_FAIL);
                intent.putExtra("extra.fail.reason", errorCode);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UpgradeMonitorService.this.startActivity(intent);
            }
            UpgradeMonitorService.this.nm.cancel(NOTIFY_UPGRADE_DOWNLOAD);

        }

        @Override
        public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
            LogUtil.debug("onUpgradeCancel:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
            if (UpgradeMonitorService.mDownloadListener != null) {
                UpgradeMonitorService.mDownloadListener.onUpgradeCancel(upgradeInfo);
            }
            UpgradeMonitorService.this.nm.cancel(NOTIFY_UPGRADE_DOWNLOAD);

        }
    };

    public UpgradeMonitorService() {
        // Name given to the IntentService worker thread.
        super("UpgradeMonitor");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Runs before dispatch so that manager and nm are set for doCheck and the notification
        // methods.
        initIfNeeded();
        switch (intent.getIntExtra(EXTRA_CMD, -1)) {
            case CMD_START_UI: {
                Intent intent2 = new Intent(this, UpgradeActivity.class);
                intent2.putExtra("extra.is.cmd", UpgradeActivity.CMD_SHOW_DIALOG);
                intent2.putExtra("extra.dialog.id", UpgradeActivity.DIALOG_UPGRADE);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
            break;

            case CMD_AUTO_CHECK: {
                doCheck(intent.getStringExtra(EXTRA_FILE), 0);
            }
            break;

            case CMD_MANUAL_CHECK: {
                doCheck(intent.getStringExtra(EXTRA_FILE), 1);
            }
            break;

            case CMD_SHOW_NOTI: {
                showNotification();
            }
            break;

            default: {
            }
            break;
        }
    }


    /**
     * Registers the download listener once per service instance; a new instance, created for a
     * later command, registers its own.
     */
    private void initIfNeeded() {
        if (nm == null) {
            nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (manager == null) {
            manager = UpgradeManager2.getInstance(getApplicationContext());
            manager.setUpgradeDownloadListener(iDownloadListener);
        }
    }

    /**
     * An empty or null path logs and stops. Type 0 runs the check here, with results delivered to
     * iAutoCheckListener; type 1 passes the path string to UpgradeActivity, which runs the manual
     * check itself.
     */
    private void doCheck(String file, int checkType) {
        if (TextUtils.isEmpty(file)) {
            LogUtil.debug("project root dir file is null !!!");
            return;
        }
        File folder = new File(file);
        if (checkType == 0) {
            UpgradePrefs.getUpdateSharedPreferences(AppContextHolder.getInstance().getAppContext());
            manager.setCheckUpgradeListener(iAutoCheckListener);
            manager.checkUpgrade(0, folder);
        } else if (checkType == 1) {
            Intent intent = new Intent(this, UpgradeActivity.class);
            intent.putExtra("extra.is.cmd", UpgradeActivity.CMD_DO_MANUAL_CHECK);
            intent.putExtra("extra.is.file", file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Replaces any previous listener; passing null detaches it.
     */
    public static void setUpgradeDownloadListner(UpgradeDownloadListener listener) {
        mDownloadListener = listener;
    }

    /**
     * Routed through the service so that the activity is launched from the worker; the application
     * context is used so that the caller's context is not held.
     */
    public static void startUpgradeUI(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra(EXTRA_CMD, CMD_START_UI);
        context.getApplicationContext().startService(intent);
        UpgradeLog.w("upgrade_ui", "invoke startUpgradeUI");
    }

    public static void showUpgradeNotification(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra(EXTRA_CMD, CMD_SHOW_NOTI);
        context.getApplicationContext().startService(intent);
    }

    public static void startAutoCheck(Context context, String file) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra(EXTRA_CMD, CMD_AUTO_CHECK);
        intent.putExtra(EXTRA_FILE, file);
        context.getApplicationContext().startService(intent);
    }

    public static void startManualCheck(Context context, String file) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra(EXTRA_CMD, CMD_MANUAL_CHECK);
        intent.putExtra(EXTRA_FILE, file);
        context.getApplicationContext().startService(intent);
    }


    void showNotification() {
        // The stat event is recorded before the checks, so it is sent even when no notification
        // ends up being posted.
        UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10001");
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("extra.is.cmd", UpgradeActivity.CMD_SHOW_DIALOG);
        intent.putExtra("extra.dialog.id", UpgradeActivity.DIALOG_UPGRADE);
        intent.putExtra("extra.is.from.notify", true);
        // FLAG_ONE_SHOT lets the notification's tap intent be used only once.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Notification notification = null;
        // A notification is posted only when the manager has upgrade info.
        if (null != manager && null != manager.getUpgradeInfo()) {
            String label = manager.getAppName() + getString(R.string.upgrade_notify_upgrade_label);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (null == notificationManager) {
                return;
            } else if (Build.VERSION.SDK_INT >= 26) {
                if (notificationManager.getNotificationChannel(SELF_UPGRADE_CHANNEL_ID) == null) {
                    NotificationChannel channel = new NotificationChannel(SELF_UPGRADE_CHANNEL_ID,
                            getResources().getString(SELF_UPGRADE_CHANNEL_NAME), NotificationManager.IMPORTANCE_HIGH);
                    channel.setSound(null, null);
                    notificationManager.createNotificationChannel(channel);
                }
                // On API 26 and above, a channel whose id is the package name is deleted if it
                // exists, leaving only the self-upgrade channel in use.
                String channelId = getApplicationContext().getPackageName();
                if (notificationManager.getNotificationChannel(channelId) != null) {
                    notificationManager.deleteNotificationChannel(channelId);
                }
                Notification.Builder builder = new Notification.Builder(this, SELF_UPGRADE_CHANNEL_ID)
                        .setContentTitle(label)
                        .setContentText(getString(R.string.upgrade_notify_upgrade_content, manager.getUpgradeInfo().versionName != null ? manager.getUpgradeInfo().versionName : " "))
                        .setLargeIcon(drawableToBitmap(UpgradeUtils.getAppIcon(getApplicationContext())))
                        .setContentIntent(pi)
                        .setTicker(label)
                        .setAutoCancel(true);
                notification = builder.build();
            } else {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setContentTitle(label)
                        .setContentText(getString(R.string.upgrade_notify_upgrade_content, manager.getUpgradeInfo().versionName != null ? manager.getUpgradeInfo().versionName : " "))
                        .setLargeIcon(drawableToBitmap(UpgradeUtils.getAppIcon(getApplicationContext())))
                        .setContentIntent(pi)
                        .setTicker(label)
                        .setAutoCancel(true);
                notification = notificationBuilder.build();
            }
            // The small icon is set through the public field after build, for both builder paths.
            notification.icon = R.drawable.upgrade_notify_icon;
            // Cancelling before notify replaces any earlier update notification under the same id.
            notificationManager.cancel(NOTIFY_UPGRADE_UPDATE);
            notificationManager.notify(NOTIFY_UPGRADE_UPDATE, notification);
        }
    }

    /**
     * Renders a drawable at its intrinsic size, using RGB_565 for opaque drawables and ARGB_8888
     * otherwise. Example: an opaque 48x48 icon takes 4608 bytes at 2 bytes per pixel, versus 9216
     * with alpha.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set because a drawable paints only inside its bounds, which default to
        // empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Posts an ongoing progress notification; for example, i = 42 shows "42%" with a bar at 42 of
     * 100. It returns early when nm is null, which means initIfNeeded has not run.
     */
    void showDownloadNotification(int i) {
        if (nm == null) {
            return;
        }
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("extra.is.cmd", UpgradeActivity.CMD_SHOW_DIALOG);
        intent.putExtra("extra.dialog.id", UpgradeActivity.DIALOG_DOWNLOAD);
        // FLAG_UPDATE_CURRENT keeps one pending intent, reused across the repeated progress
        // updates.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String label = manager.getAppName();
        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(SELF_UPGRADE_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(SELF_UPGRADE_CHANNEL_ID,
                        getResources().getString(SELF_UPGRADE_CHANNEL_NAME), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                nm.createNotificationChannel(channel);
            }
            String channelId = getApplicationContext().getPackageName();
            if (nm.getNotificationChannel(channelId) != null) {
                nm.deleteNotificationChannel(channelId);
            }
            Notification.Builder builder = new Notification.Builder(this, SELF_UPGRADE_CHANNEL_ID)
                    .setContentTitle(label)
                    .setContentText(i + "%")
                    .setLargeIcon(drawableToBitmap(UpgradeUtils.getAppIcon(getApplicationContext())))
                    .setContentIntent(pi)
                    .setTicker(label)
                    .setOngoing(true)
                    .setProgress(100, i, false);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle(label)
                    .setContentText(i + "%")
                    .setLargeIcon(drawableToBitmap(UpgradeUtils.getAppIcon(getApplicationContext())))
                    .setContentIntent(pi)
                    .setTicker(label)
                    .setOngoing(true)
                    .setProgress(100, i, false);
            notification = builder.build();
        }
        notification.icon = R.drawable.upgrade_stat_download;
        nm.notify(NOTIFY_UPGRADE_DOWNLOAD, notification);
    }
}
