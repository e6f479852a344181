/*
 * Runs the self-upgrade UI. The intent command selects one of two paths: a manual check, or
 * showing a given dialog for update info that is already stored. The manual check shows a spinner,
 * then either hands the result to UpgradeMonitorService or shows a toast and finishes. Dialogs use
 * the legacy showDialog/onCreateDialog mechanism, and their buttons start or cancel downloads
 * through the UpgradeManager2 singleton and report events through UpdateModelStatUtils. The
 * activity registers itself as the service's download listener for its whole lifetime, so
 * progress, success and failure callbacks drive the dialogs. When a force upgrade (upgradeFlag 2)
 * is declined, mIsClose is set and onDestroy ends the process.
 */
package com.heytap.yoli.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.nearx.uikit.widget.dialog.NearProgressSpinnerDialog;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.upgrade.UpgradeCheckListener;
import com.heytap.upgrade.UpgradeDownloadListener;
import com.heytap.upgrade.UpgradeManager2;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.LogUtil;
import com.heytap.upgrade.util.UpgradePreferences;
import com.heytap.yoli.R;

import java.io.File;

/***************************** 
 * FileName:UpgradeActivity 
 ******************************/
@SuppressLint("Registered")
public class UpgradeActivity extends Activity implements UpgradeDownloadListener {
    /**
     * Intent extra keys. EXTRA_CMD picks the command, EXTRA_DIALOG the dialog for CMD_SHOW_DIALOG,
     * EXTRA_REASON the failure state for DIALOG_DOWNLOAD_FAIL, EXTRA_FILE the directory for a
     * manual check, and EXTRA_IS_FROM_NOTI whether to fire the notification stat event.
     */
    public static final String EXTRA_CMD = "extra.is.cmd";
    public static final String EXTRA_DIALOG = "extra.dialog.id";
    public static final String EXTRA_REASON = "extra.fail.reason";
    public static final String EXTRA_FILE = "extra.is.file";
    public static final String EXTRA_IS_FROM_NOTI = "extra.is.from.notify";

    /**
     * dealCMD ignores any other command value, including the -1 default used when the extra is
     * absent.
     */
    public static final int CMD_DO_MANUAL_CHECK = 1;
    public static final int CMD_SHOW_DIALOG = 2;

    /**
     * Callers may pass these through EXTRA_DIALOG. DIALOG_DOWNLOAD_FAIL has no onCreateDialog
     * case; dealCMD sends it to onDownloadFail, which shows DIALOG_DOWNLOAD_ERROR instead.
     */
    public static final int DIALOG_UPGRADE = 1001;
    public static final int DIALOG_DOWNLOAD = 1002;
    public static final int DIALOG_DOWNLOAD_FAIL = 1003;
    public static final int DIALOG_DOWNLOAD_ERROR = 1004;

    /**
     * Raised only from inside this activity.
     */
    private static final int DIALOG_CHECKING = 1005;
    private static final int DIALOG_CHECK_ERROR = 1006;
    private static final int DIALOG_TIP = 1007;
    /**
     * Bundle key carrying the message text into the two error dialogs.
     */
    private static final String EXTRA_MSG = "extra.dialog.msg";
    /**
     * Set only in dealCMD. The dialog listeners read its versionCode and upgradeFlag without a
     * null check.
     */
    private UpgradeInfo mUpgradeInfo;

    private int mDialogId;
    /**
     * Built once and reused, so each later DIALOG_DOWNLOAD shows the same instance and
     * onUpdateDownloadProgress always has the visible dialog to update.
     */
    private NearProgressSpinnerDialog mUpgradeDownloadDialog = null;
    UpgradeManager2 manager;
    /**
     * Set when the user declines a force upgrade. onDestroy then calls System.exit(0).
     */
    private boolean mIsClose = false;
    private AlertDialog mTipDialog = null;
    /**
     * Static, so once the user agrees in the tip dialog, later upgrade and retry clicks skip the
     * tip for the rest of the process, even in a new instance of this activity.
     */
    private static boolean sAllowDownloadFromMobile;//允许移动网络下载更新

    /**
     * Receives results of the manual check. It is registered in dealCMD before checkUpgrade runs
     * and cleared in onDestroy.
     */
    UpgradeCheckListener iManualCheckListener = new UpgradeCheckListener() {

        @Override
        public void onStartCheck(int upgradeType) {
            LogUtil.debug("onStartCheck----------->");
            showDialog(DIALOG_CHECKING);
        }

        @Override
        public void onCompleteCheck(int upgradeType, boolean hasUpgrade, UpgradeInfo upgradeInfo) {
            // The spinner is removed first on every outcome, so it never stays over the next
            // dialog or a finished activity.
            removeDialog(DIALOG_CHECKING);
            LogUtil.debug("onCompleteCheck----------->");
            LogUtil.debug("upgradeType:" + upgradeType);
            LogUtil.debug("hasUpgrade:" + hasUpgrade);
            LogUtil.debug("upgradeInfo:" + (upgradeInfo == null ? "null"
                    : upgradeInfo.toString()));
            // Only type 1 is acted on, which is the value dealCMD passes to checkUpgrade. Other
            // types leave the activity as it is.
            if (upgradeType == 1) {// manual check
                if (upgradeInfo != null) {
                    // do not finish activity until user click "cancel"
                    // or download fail or install directly
                    UpgradeMonitorService.startUpgradeUI(UpgradeActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.upgrade_update_already,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onCheckError(int upgradeType, int errorType) {
            LogUtil.debug("onCheckError----------->" + errorType);
            // 11: connection error
            if (errorType == 11) {
                if (!UpgradeActivity.this.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && UpgradeActivity.this.isDestroyed()) {
                        return;
                    }
                    removeDialog(DIALOG_CHECKING);
                    Bundle args = new Bundle();
                    args.putString(EXTRA_MSG, getString(R.string.upgrade_network_error));
                    showDialog(DIALOG_CHECK_ERROR, args);
                }
            } else {
                removeDialog(DIALOG_CHECKING);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not return early, so the rest of onCreate still runs even when
        // checkOtherActivity has finished the activity.
        checkOtherActivity();
        // On API 21 and later, lets content draw under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        manager = UpgradeManager2.getInstance(getApplicationContext());
        // Registered before dealCMD, which may start a download whose callbacks need this activity
        // as their target.
        UpgradeMonitorService.setUpgradeDownloadListner(this);
        dealCMD(getIntent().getIntExtra(EXTRA_CMD, -1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes dealCMD and its later getIntent reads see the new extras, not the ones
        // from the first launch.
        setIntent(intent);
        dealCMD(getIntent().getIntExtra(EXTRA_CMD, -1));
    }

    /**
     * Dispatches the command. CMD_SHOW_DIALOG needs upgrade info and finishes without it;
     * CMD_DO_MANUAL_CHECK needs a non-empty directory path.
     */
    private void dealCMD(int cmd) {
        if (cmd == CMD_SHOW_DIALOG) {
            // Looks for the info in the manager first. If it is missing, the code starts the
            // monitor service and falls back to the copy saved in UpgradePreferences.
            mUpgradeInfo = manager.getUpgradeInfo();
            if (mUpgradeInfo == null) {
                startService(new Intent(getApplicationContext(), UpgradeMonitorService.class));
                mUpgradeInfo = UpgradePreferences.getUpgradeInfo(getApplicationContext());
            }
            if (mUpgradeInfo == null) {
                finish();
                return;
            }

            // With no extra the id is -1, which matches no onCreateDialog case, so onCreateDialog
            // returns null and no dialog is built.
            mDialogId = getIntent().getIntExtra(EXTRA_DIALOG, -1);

            // For DIALOG_DOWNLOAD the download is started here, before the progress dialog
            // appears. mUpgradeInfo cannot be null at this point.
            if (mUpgradeInfo != null && (mDialogId == DIALOG_DOWNLOAD)) {
                manager.startDownload();

            }
            // For example, DIALOG_DOWNLOAD_FAIL with EXTRA_REASON 22 goes to onDownloadFail(22),
            // which shows DIALOG_DOWNLOAD_ERROR with the MD5 message.
            if (mDialogId != DIALOG_DOWNLOAD_FAIL) {
                showDialog(mDialogId);
            } else {
                onDownloadFail(getIntent().getIntExtra(EXTRA_REASON, -1));
            }
            if (getIntent().getBooleanExtra(EXTRA_IS_FROM_NOTI, false)) {
                UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10002");
            }
        } else if (cmd == CMD_DO_MANUAL_CHECK) {
            // The listener must be in place before checkUpgrade, or onStartCheck and
            // onCompleteCheck would not reach this activity.
            manager.setCheckUpgradeListener(iManualCheckListener);
            String pathStr = getIntent().getStringExtra(EXTRA_FILE);
            if (TextUtils.isEmpty(pathStr)) {
                LogUtil.debug("project root dir file is null !!!");
                finish();
                return;
            }
            File dir = new File(pathStr);
            manager.checkUpgrade(CMD_DO_MANUAL_CHECK, dir);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both listeners so the service and manager stop calling back into a destroyed
        // activity.
        UpgradeMonitorService.setUpgradeDownloadListner(null);
        if (manager != null) {
            manager.setCheckUpgradeListener(null);
        }
        super.onDestroy();
        // Runs after super.onDestroy, so a declined force upgrade ends the whole app process once
        // this activity is torn down.
        if (mIsClose) {
            System.exit(0);
        }
    }

    @Override
    public void onPauseDownload() {
    }

    @Override
    public void onStartDownload() {
    }

    @Override
    public void onUpdateDownloadProgress(int percent, long fileSizeInB) {
        // Progress is dropped until DIALOG_DOWNLOAD has been built once.
        if (mUpgradeDownloadDialog != null) {
            mUpgradeDownloadDialog.setProgress(percent);
        }
    }

    @Override
    public void onDownloadFail(int state) {
        // Starts with the generic failure text. State 22 switches to the MD5 message, and 21 and
        // 23 switch to the no-space message. Any other state, including the -1 default from
        // EXTRA_REASON, keeps the generic text.
        String msg = getString(R.string.upgrade_dialog_download_fail);
        switch (state) {
            case 22:
                msg = getString(R.string.upgrade_error_md5);
                break;
            case 21:
                msg = getString(R.string.upgrade_no_enough_space);
                break;
            case 23:
                msg = getString(R.string.upgrade_no_enough_space);
                break;
        }

        removeDialog(DIALOG_DOWNLOAD);
        showDownloadErrorDialog(msg);

        // Reported only when the manager still holds info; the reported error is the same text
        // shown in the dialog.
        UpgradeInfo upgradeInfo = manager.getUpgradeInfo();
        if (upgradeInfo != null) {
            UpdateModelStatUtils.reportDownloadFail(getApplicationContext(), upgradeInfo.versionCode, msg);
        }
    }

    @Override
    public void onDownloadSuccess(File downloadFile) {
        removeDialog(DIALOG_DOWNLOAD);
        UpgradeInfo upgradeInfo = manager.getUpgradeInfo();
        if (upgradeInfo != null) {
            UpdateModelStatUtils.reportDownloadComplete(getApplicationContext(), upgradeInfo.versionCode);
        }
        // upgradeFlag 2: force upgrade
        if (upgradeInfo == null || manager.getUpgradeInfo().upgradeFlag != 2) {
            finish();
        } else {
            showDialog(DIALOG_UPGRADE);
        }
    }

    /**
     * Managed dialogs are cached per id, and onCreateDialog runs only when no cached dialog
     * exists. Removing the old one first makes onCreateDialog build a new dialog with the new
     * message.
     */
    void showDownloadErrorDialog(String msg) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, msg);
        removeDialog(DIALOG_DOWNLOAD_ERROR);
        showDialog(DIALOG_DOWNLOAD_ERROR, args);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_UPGRADE:
                dialog = UpgradeDialogs.createUpgradeInfoSAUDialog(this,
                        mUpgradeInfo, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The download goes ahead when consent was already given or when
                                // NetworkUtils2.isMobileAvailable returns false. Otherwise the tip
                                // dialog asks first.
                                if (sAllowDownloadFromMobile || !NetworkUtils2.isMobileAvailable(getApplicationContext())) {
                                    UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10004");
                                    // The dialogs are swapped only when startDownload reports
                                    // success. The click stat below is sent in both cases.
                                    if (manager.startDownload()) {
                                        removeDialog(DIALOG_UPGRADE);
                                        showDialog(DIALOG_DOWNLOAD);
                                    }
                                    UpdateModelStatUtils.reportUpdateClick(getApplicationContext(), mUpgradeInfo.versionCode,
                                            mUpgradeInfo.upgradeFlag == 2 ? UpdateModelStatUtils.OP_FORCE_UPGRADE : UpdateModelStatUtils.OP_NORMAL_UPGRADE);
                                } else {
                                    showDialog(DIALOG_TIP);
                                }

                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UpdateModelStatUtils.reportUpdateClick(getApplicationContext(), mUpgradeInfo.versionCode,
                                        mUpgradeInfo.upgradeFlag == 2 ? UpdateModelStatUtils.OP_FORCE_CANCEL : UpdateModelStatUtils.OP_NORMAL_CANCEL);
                                UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10005");
                                // The negative button and back-cancel take the same steps: report,
                                // cancel the upgrade, mark a force upgrade for process exit, then
                                // close.
                                manager.cancelUpgrade();
                                if (mUpgradeInfo.upgradeFlag == 2) {
                                    mIsClose = true;
                                }
                                dialog.dismiss();
                                closeActivity();
                            }

                        }, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface arg0) {
                                UpdateModelStatUtils.reportUpdateClick(getApplicationContext(), mUpgradeInfo.versionCode,
                                        mUpgradeInfo.upgradeFlag == 2 ? UpdateModelStatUtils.OP_FORCE_CANCEL : UpdateModelStatUtils.OP_NORMAL_CANCEL);
                                UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10005");
                                manager.cancelUpgrade();
                                if (mUpgradeInfo.upgradeFlag == 2) {
                                    mIsClose = true;
                                }
                                arg0.dismiss();
                                closeActivity();
                            }
                        });
                UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10003");
                //埋点：更新弹窗显示
                UpdateModelStatUtils.reportUpdateShow(getApplicationContext(), mUpgradeInfo.versionCode);
                return dialog;
            case DIALOG_DOWNLOAD:
                // Built only once and only when upgrade info exists; otherwise the cached value,
                // possibly null, is returned.
                if (mUpgradeDownloadDialog == null && mUpgradeInfo != null) {
                    mUpgradeDownloadDialog = UpgradeDialogs.createDownloadingDialog(this, manager, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpgradeManager2 upgradeManager = UpgradeManager2.getInstance(getApplicationContext());
                            // Cancels only an active download; a force upgrade still leads to
                            // process exit.
                            if (upgradeManager.isDownloading()) {
                                upgradeManager.cancelUpgrade();
                            }
                            if (mUpgradeInfo.upgradeFlag == 2) {
                                mIsClose = true;
                            }
                            dialog.dismiss();
                            closeActivity();
                        }
                    });
                }
                dialog = mUpgradeDownloadDialog;
                break;
            case DIALOG_DOWNLOAD_ERROR:
                // Reads the message that showDownloadErrorDialog placed in the Bundle.
                String errorMsg = args.getString(EXTRA_MSG);
                dialog = UpgradeDialogs.createUpgradeErrorDialog(this,
                        getString(R.string.upgrade_fail), errorMsg,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // Retry uses the same mobile-data rule as the upgrade dialog but
                                // sends no click stat.
                                if (sAllowDownloadFromMobile || !NetworkUtils2.isMobileAvailable(getApplicationContext())) {
                                    if (manager.startDownload()) {
                                        removeDialog(DIALOG_UPGRADE);
                                        showDialog(DIALOG_DOWNLOAD);
                                    }
                                } else {
                                    showDialog(DIALOG_TIP);
                                }
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                closeActivity();
                                // Setting the flag after finish still takes effect, because
                                // onDestroy runs later and not inside finish.
                                if (mUpgradeInfo.upgradeFlag == 2) {
                                    mIsClose = true;
                                }
                                dialog.dismiss();
                                closeActivity();
                            }
                        });
                break;
            case DIALOG_CHECKING:
                // Cancelling the spinner, for example with the back key, cancels the check through
                // the manager.
                dialog = UpgradeDialogs.createLoadingDialog(this,
                        getString(R.string.upgrade_update_checking), new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                manager.cancelUpgrade();
                            }
                        });
                break;
            case DIALOG_CHECK_ERROR:
                String msg = args.getString(EXTRA_MSG);
                dialog = UpgradeDialogs.createUpgradeErrorDialog(this,
                        getString(R.string.upgrade_check_fail), msg,
                        new DialogInterface.OnClickListener() {
                            // Retry asks the manager to check again; the existing listener
                            // receives the result. The other button only dismisses the dialog, and
                            // the activity stays open.
                            public void onClick(DialogInterface dialog, int id) {
                                manager.checkUpgradeAgain();
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                break;
            case DIALOG_TIP:
                // Built once and reused whenever the dialog is shown again after
                // removeDialog(DIALOG_TIP).
                if (mTipDialog == null && mUpgradeInfo != null) {
                    mTipDialog = UpgradeDialogs.createTipDialog(UpgradeActivity.this, mUpgradeInfo, (dialog1, which) -> {
                        UpdateModelStatUtils.reportMobileTipUpdateClick(getApplicationContext(), mUpgradeInfo.versionCode,
                                mUpgradeInfo.upgradeFlag == 2 ? UpdateModelStatUtils.OP_FORCE_UPGRADE : UpdateModelStatUtils.OP_NORMAL_UPGRADE);
                        // Consent is recorded before the download starts, so later retries skip
                        // this tip.
                        sAllowDownloadFromMobile = true;
                        UpgradeManager2.getInstance(getApplicationContext()).doUpgradeStatEvent("u10004");
                        if (manager.startDownload()) {
                            removeDialog(DIALOG_TIP);
                            showDialog(DIALOG_DOWNLOAD);
                        }
                        dialog1.dismiss();
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            UpdateModelStatUtils.reportMobileTipUpdateClick(getApplicationContext(), mUpgradeInfo.versionCode,
                                    mUpgradeInfo.upgradeFlag == 2 ? UpdateModelStatUtils.OP_FORCE_CANCEL : UpdateModelStatUtils.OP_NORMAL_CANCEL);
                            if (mUpgradeInfo.upgradeFlag == 2) {
                                mIsClose = true;
                            }
                            arg0.dismiss();
                            closeActivity();
                        }

                    });
                }
                dialog = mTipDialog;
                // Reported each time onCreateDialog runs for DIALOG_TIP, which happens again after
                // each removeDialog(DIALOG_TIP).
                if (mUpgradeInfo != null) {
                    //埋点：流量提示弹窗显示
                    UpdateModelStatUtils.reportMobileTipShow(getApplicationContext(), mUpgradeInfo.versionCode);
                }
                break;
        }
        return dialog;
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Finishes when this activity is the first one in its task, so it only runs on top of another
     * activity. The rest of onCreate still runs afterwards.
     */
    private void checkOtherActivity() {
        if (isTaskRoot()) {
            finish();
        }
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
    }
}
