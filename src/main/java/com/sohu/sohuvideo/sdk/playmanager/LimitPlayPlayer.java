package com.sohu.sohuvideo.sdk.playmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.config.PlayerSettings;
import com.sohu.sohuvideo.sdk.config.SwitchManager;
import com.sohu.sohuvideo.sdk.playmanager.datasource.PlayItem;
import com.sohu.sohuvideo.sdk.sohuvideoapp.PackageAddedReceiver;
import com.sohu.sohuvideo.sdk.sohuvideoapp.SohuApkDownloadUtil;
import com.sohu.sohuvideo.sdk.sohuvideoapp.SohuAppUtil;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.util.TaskExecutor;

import java.net.URLEncoder;

public class LimitPlayPlayer {
    private static final String TAG = "LimitPlayPlayer";
    /**
     * Shared by doDownload, showDownloadingDialog and the download listener; while it is showing,
     * neither method opens a second dialog on the same instance.
     */
    ProgressDialog progressDialog;

    /**
     * Entry point; creating a new instance per call means no dialog state carries over between
     * calls.
     */
    public static void playLimitVideo(Activity activity, PlayItem playItem, int definition) {
        new LimitPlayPlayer().playLimit(activity, playItem, definition);
    }
    
    /**
     * Checks in priority order: app present gives the play prompt, an APK download in progress
     * gives a dialog attached to it, otherwise the install prompt. The definition argument is not
     * read; doPlay takes the preferred definition from PlayerSettings.
     */
    private void playLimit(Activity activity, PlayItem playItem, int definition) {
        DebugLog.d(TAG, "playLimit(), type");

        if (SohuAppUtil.isValsaRoExist()) {
            alertToPlay(activity, playItem);
        } else if (SohuApkDownloadUtil.getInstance().isDownloading()) {
            showDownloadingDialog(activity, playItem);
        } else {
            alertInstall(activity, playItem);
        }
    }

    /**
     * Shows a cancelable horizontal progress dialog, then runs the APK download on a TaskExecutor
     * worker; returns at once if this instance already shows a dialog.
     */
    final void doDownload(final Activity activity, final PlayItem playItem) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("搜狐视频应用正在下载中,请稍后依据系统提示进行安装。");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A max of 1 works as a marker that showDownloadingDialog's first progress callback
        // replaces with a real size.
        progressDialog.setMax(1);
        progressDialog.setCancelable(true);
        progressDialog.show();
        TaskExecutor.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                SohuApkDownloadUtil.getInstance().downloadApk();
            }
        });
    }
    
    private void alertInstall(final Activity activity, final PlayItem playItem) {
        // The message depends on whether an APK file already exists locally; either way the
        // positive button runs doDownload. Not cancelable, so only the two buttons close it.
        new AlertDialog.Builder(activity).setMessage(SohuAppUtil.checkSohuApkFileExist() ? "该剧集内容依据版权方限定，需使用搜狐视频应用进行观看，点击立即免流量安装。" : "该剧集内容依据版权方限定，需使用搜狐视频应用进行观看，点击立即下载及安装。")
        .setPositiveButton("安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDownload(activity, playItem);
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .setCancelable(false).create().show();
    }
    
    /**
     * Joins a download already in progress by showing a progress dialog and registering a listener
     * with SohuApkDownloadUtil. Each callback first checks that the dialog is still showing, so
     * once the user dismisses it the callbacks do nothing.
     */
    private void showDownloadingDialog(Activity activity, final PlayItem playItem) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("搜狐视频应用正在下载中,请稍后依据系统提示进行安装。");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(1);
        progressDialog.setCancelable(true);
        progressDialog.show();
        
        SohuApkDownloadUtil.getInstance().addDownloadObserver(new SohuApkDownloadUtil.ApkDownloadListener() {
            @Override
            public boolean onProgressed(int totalSize, int finishedSize) {
                if (!progressDialog.isShowing()) {
                    return true;
                }
                // Only the first callback, seen while max is still the placeholder 1, sets the
                // maximum; later callbacks only move the progress.
                if (progressDialog.getMax() == 1) {
                    progressDialog.setMax(finishedSize);
                }
                progressDialog.setProgress(totalSize);
                return true;
            }
            
            @Override
            public void onDownloadCompleted() {
                if (!progressDialog.isShowing()) {
                    return;
                }
                closeDialogOnUIThread(progressDialog);
            }
            
            @Override
            public void onDownloadFailed(String errorStr) {
                if (!progressDialog.isShowing()) {
                    return;
                }
                closeDialogOnUIThread(progressDialog);
                
                // After closing the dialog it registers a PackageAddedReceiver on the application
                // context and calls installApk; when a package-added event arrives and the app is
                // then found, doPlay runs directly without another prompt.
                PackageAddedReceiver mPackageAddedReceiver = new PackageAddedReceiver(ContextManager.getAppContext(), new PackageAddedReceiver.PackageAddedListener() {
                    @Override
                    public void onPackageAddSuccess() {
                        if (SohuAppUtil.isValsaRoExist()) {
                            doPlay(playItem);
                        }
                    }
                    
                    @Override
                    public void onPackageAddFail() {
                    }
                });
                mPackageAddedReceiver.register();
                SohuAppUtil.installApk();
            }
        });
    }
    
    /**
     * Null or hidden dialogs are ignored. The isShowing check runs on the caller's thread, but
     * dismiss is posted to the UI thread so callers off that thread can use this method.
     */
    final void closeDialogOnUIThread(final Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        TaskExecutor.getInstance().executeOnUIThread(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        });
    }
    
    /**
     * Shown when the app is installed; confirming hands off to doPlay, cancelling does nothing.
     */
    private void alertToPlay(Activity activity, final PlayItem playItem) {
        new AlertDialog.Builder(activity).setMessage("该剧集内容依据版权方限定，请使用搜狐视频应用播放。")
        .setPositiveButton("直接使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doPlay(playItem);
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .setCancelable(false).create().show();
    }
    
    /**
     * Converts ids to strings with "" + value; aid becomes sid and site becomes ex3. The playback
     * position is fixed at "0".
     */
    final void doPlay(PlayItem playItem) {
        String sid = "" + playItem.getAid();
        String vid = "" + playItem.getVid();
        String ex3 = "" + playItem.getSite();
        String cid = "" + playItem.getCid();
        String cateCode = "" + playItem.getCate_code();
        String definition = "" + PlayerSettings.getPreferDefinition();
        String position = "0";
        playValsaRoInDetail(sid, vid, ex3, cid, cateCode, definition, position);
    }
    
    private static final String ENTERID = "5";

    public void playValsaRoInDetail(String sid, String vid, String ex3, String cid, String cateCode, String definition, String position) {
        StringBuilder sb = new StringBuilder();
        sb.append("valsaro://action.cmd?action=1.1&cid=").append(cid).append("&sid=").append(sid).append("&vid=").append(vid).append("&ex3=").append(ex3);
        sb.append("&cateCode=").append(cateCode);
        sb.append("&enterid=").append(ENTERID).append("_").append(Constants.CHANNELID);
        sb.append("&more=").append(getMoreString(definition, position));
        sb.append("&appname=").append(getAppNameForDialog(ContextManager.getAppContext()));

        DebugLog.d(TAG, "playValsaRoInDetail data=" + sb.toString());

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed activity handles the valsaro scheme, startActivity throws
        // ActivityNotFoundException, which this method does not catch.
        ContextManager.getAppContext().startActivity(intent);
    }
    
    /**
     * Maps the player definition to a level: 1 gives 1, 2 gives 3, 4 or 8 gives 4; any other
     * value, an empty string or non-numeric text leaves level 0, and the key is then omitted.
     */
    private static String getMoreString(String definition, String position) {
        int level = 0;
        try {
            if (!TextUtils.isEmpty(definition)) {
                if (Integer.parseInt(definition) == 1) {
                    level = 1;
                } else if (Integer.parseInt(definition) == 2) {
                    level = 3;
                } else if ((Integer.parseInt(definition) == 4) || (Integer.parseInt(definition) == 8 // 原画
                )) {
                    level = 4;
                }
            }
        } catch (Exception parseEx) {
        }

        // Example: definition "2" and position "0" give
        // {"sourcedata":{"channeled":<CHANNELID>,"enterid":5,"level":3,"position":0}}, then
        // URL-encoded as UTF-8. An empty position drops that key; if encoding throws, an empty
        // string is returned.
        String result = "";
        try {
            String jsonStr = "{\"sourcedata\":{\"channeled\":" + Constants.CHANNELID
                    + ",\"enterid\":"
                    + ENTERID
                    + (level == 0 ? "" : (",\"level\":" + level))
                    + (TextUtils.isEmpty(position) ? "" : (",\"position\":" + position)) + "}}";
            DebugLog.d(TAG, "getMoreString = " + jsonStr);
            result = URLEncoder.encode(jsonStr, "utf-8");
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns "" for a null context, the application's label when SwitchManager's
     * getBackWithDialogForAD switch is on, and otherwise the literal "none".
     */
    private static String getAppNameForDialog(Context context) {
        if (context == null) {
            return "";
        }

        if (SwitchManager.getInstance().getBackWithDialogForAD()) {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } else {
            return "none";
        }
    }
}
