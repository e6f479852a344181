/*
 * Shows dialogs after a follow or booking succeeds and before one is cancelled, through a single
 * shared instance. Before a success prompt, needPopupNotify reads the app push setting, the OS
 * notification permission, the stored last OS state and a first-use flag. It caches the first two
 * in fields that subcribedSuceefulNotifyMessage then reads to choose one of three prompt states.
 * The cancel dialog reports the user's choice through ResultCallback.
 */
package com.yy.mobile.ui.subscribeNotify;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.ui.reminder.NotificationHelper;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 关注成功推送提示
 */
public class SubscribedNotify {
    private static final String TAG = "SubscribedNotify";

    public static final String APP_PUSH_STATE = "PERF_APP_PUSH_STATE";
    public static final String APP_PUSH_STATE_CHANGE = "PERF_APP_PUSH_STATE_CHANG";
    /**
     * Preference key that starts true and is set false just before a success dialog would be
     * shown, so later prompts need a push-setting change.
     */
    private static final String FIRST_TIME_USE_APP = "PERF_FRIST_TIME_USE_APP";
    /**
     * Preference key holding the last seen OS notification permission; needPopupNotify compares
     * against it to detect a change.
     */
    private static final String OS_PUSH_STATE = "PERF_OS_PUSH_STATE";

    /**
     * 提示类型
     */
    public enum TYPE {
        /**
         * 关注提示
         */
        Subcribe,

        /**
         * 预定提示
         */
        Booking
    }

    private static SubscribedNotify sInstance;
    /**
     * Written by needPopupNotify and read right after it by subcribedSuceefulNotifyMessage, so
     * that call order must be kept.
     */
    private boolean appPushStatus, osPushPermission;

    public static synchronized SubscribedNotify instance() {
        if (sInstance == null) {
            sInstance = new SubscribedNotify();
        }
        return sInstance;
    }

    /**
     * 关注/预定成功提示开启推送
     * @param context Activity content
     * @param type 提示类型
     */
    public void subcribedSuceefulNotifyMessage(final Context context, TYPE type) {
        if (context == null) {
            MLog.warn(TAG, "context null ");
            return;
        }
        // This call must come first because it refreshes appPushStatus and osPushPermission.
        if (!needPopupNotify(context)) {
            return;
        }
        //弹出请求打开推送
        final int pushPermissionState;
        final String title = type == TYPE.Booking ? "预订成功" : "关注成功";
        String message = "";
        String okText = "是";
        String canclText = "";
        boolean isBlueOkButton = false;
        // OS permission is checked before the app setting, so with both off the state is 2. That
        // sends event 51203/0001, and the method then returns at the state-2 check below.
        if (!osPushPermission) {
            //检测到你当前关闭了系统推送通知，
            pushPermissionState = 2;
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51203", "0001");
        } else if (!appPushStatus) {
            //检测到你当前关闭了直播通知，是否帮你在设置-推送通知中打开？
            pushPermissionState = 1;
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51202", "0001");
        } else {
            pushPermissionState = 3;
        }
        // The case bodies only fill the dialog texts; state 1 keeps the default "是" as its OK
        // label.
        switch (pushPermissionState){
            case 1:
                message = "检测到你当前关闭了直播通知，是否帮你在设置-推送通知中打开？";
                canclText = "忽略";
                isBlueOkButton = false;
                break;
            case 2:
                message = "检测到你当前关闭了推送通知，是否去系统【设置】中打开？";
                okText  = "去设置";
                canclText = "忽略";
                isBlueOkButton = false;
                break;
            case 3:
                message = type == TYPE.Booking
                        ? "节目开始会给你发通知，不想接收请到设置-推送设置中关闭"
                        : "主播开播会给你发送通知，不想接收请到设置-推送设置中关闭";
                okText = "推送设置";
                canclText = "知道了";
                isBlueOkButton = true;
                break;
        }
        // No dialog is ever shown for state 2; only the statistic event above is sent.
        if (pushPermissionState == 2){
            return;
        }
        MLog.info(TAG, "type=" + type + " message=" + message + " okText=" + okText + " canclText=" + canclText + "pushPermissionState=" + pushPermissionState);
        // Under this app id, states 1 and 3 also return here, and state 2 has already returned, so
        // no success dialog appears for that id.
        if ("yym35and".equals(AppStore.INSTANCE.getState().getAppId()) && (pushPermissionState==1||pushPermissionState==3)){
            return;
        }

        try {
            final int state = pushPermissionState;
            final DialogLinkManager dialogLinkManager = new DialogLinkManager(context);
            // Both flags are cleared before the ServiceLocator check, so a dialog suppressed there
            // still uses up the first-use prompt and the app-switch change.
            CommonPref.getInstance().putBoolean(FIRST_TIME_USE_APP, false);
            CoreFactory.getCore(SettingCore.class).setPushChangeStatus(false);
            // The service is optional. When it is absent the dialog is shown; when it is present,
            // the dialog is shown only if shouldShowDialog returns true.
            SpdtSubscribedNotify spdtSubscribedNotify = ServiceLocator.ofOrNull(SpdtSubscribedNotify.class);
            if(spdtSubscribedNotify != null) {
                if(!spdtSubscribedNotify.shouldShowDialog()) {
                    return;
                }
            }
            dialogLinkManager.showOkCancelFollowDialog(title, message, okText, canclText, true, isBlueOkButton, new DialogLinkManager.OkCancelDialogListener() {
                @Override
                public void onCancel() {
                    dialogLinkManager.dismissDialog();
                }

                @Override
                public void onOk() {
                    dialogLinkManager.dismissDialog();
                    switch (state) {
                        //1.帮他打开直播通知
                        case 1:
                            // Requests push status 0, which needPopupNotify reads as enabled.
                            CoreFactory.getCore(SettingCore.class).reqUpdatePushStatus(0);
                            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51202", "0002");
                            break;
                        case 2:
                            //2.打开系统的推送通知
                            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51203", "0002");
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(intent);
                            break;
                        case 3:
                            //3.跳转应用内推送设置
                            if(context != null){
                                if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null){
                                    CoreApiManager.getInstance().getApi(ProgramInfoApi.class).showPushSettingActivity(context);
                                }
                            }else{
                                MLog.warn(TAG, "mContext null");
                            }
                            break;
                            default:
                                break;
                    }
                }
             });

        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Receives true when the user confirms a booking cancellation and false when the user backs
     * out.
     */
    public interface ResultCallback {
        public void callBack(boolean success);
    }

    /**
     * 取消提示
     * @param context Activity context
     * @param type 提示类型
     * @param callback 操作结果回调
     */
    public void cancelSubcribedNotifyMessage(final Context context, final TYPE type, final ResultCallback callback) {
        if (context == null) {
            MLog.warn(TAG, "context null ");
            return;
        }

        String title;
        String message;
        if(type == TYPE.Booking) {
            title = "是否取消预订？";
            message = "取消后将无法收到该节目开播通知";
        } else {
            title = "是否取消关注？";
            message = "取消后将不再收到主播的直播通知";
        }
        try {
            final DialogLinkManager dialogLinkManager = new DialogLinkManager(context);
            dialogLinkManager.showOkCancelFollowDialog(title, message, "是",
                "暂不取消", true, false, new DialogLinkManager.OkCancelDialogListener() {

                @Override
                public void onCancel() {
                    dialogLinkManager.dismissDialog();
                    if (callback != null) {
                        // A throwing callback is logged so the dialog's own flow is not broken.
                        try {
                            callback.callBack(false);
                        } catch (Throwable e) {
                            MLog.error(TAG, e);
                        }
                    }
                }

                @Override
                public void onOk() {
                    dialogLinkManager.dismissDialog();
                    if(type == TYPE.Booking) {
                        if (callback != null) {
                            try {
                                callback.callBack(true);
                            } catch (Throwable e) {
                                MLog.error(TAG, e);
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    //是否弹出推送提示
    private boolean needPopupNotify(Context context) {
        try {
            // Status 0 means live notifications are on; any other value counts as off.
            if (CoreFactory.getCore(SettingCore.class).getPushStatus() == 0) {
                // 0-代表开启
                appPushStatus = true;
            } else {
                appPushStatus = false;
            }
            boolean changAPPPushSwitch = CoreFactory.getCore(SettingCore.class).getPushChangeStatus();

            boolean isNotificationEnabled = NotificationHelper.isNotificationEnable();
            MLog.info(TAG, "needPopupNotify changAPPPushSwitch = " + changAPPPushSwitch + " isNotificationEnabled=" + isNotificationEnabled);
            if (!isNotificationEnabled) {
                osPushPermission = false;
            } else {
                osPushPermission = true;
            }

            boolean changOSPushSwitch;
            // The stored default is true, so the first time notifications are seen disabled counts
            // as a change. For example, stored true and now false gives a change, and false is
            // stored. On the next call false equals false, so there is no change and the prompt
            // fires only once.
            if (CommonPref.getInstance().getBoolean(OS_PUSH_STATE, true) != osPushPermission) {
                changOSPushSwitch = true;
            } else {
                changOSPushSwitch = false;
            }
            CommonPref.getInstance().putBoolean(OS_PUSH_STATE, osPushPermission);

            boolean isFirstTimeUse = CommonPref.getInstance().getBoolean(FIRST_TIME_USE_APP, true);
            MLog.info(TAG, "mAppPushStatus=" + appPushStatus + " mOSPushPermission=" + osPushPermission + " changOSPushSwitch=" + changOSPushSwitch + " changAPPPushSwitch=" + changAPPPushSwitch + " firstTimeUse=" + isFirstTimeUse);
            if (isFirstTimeUse || changOSPushSwitch || changAPPPushSwitch) {
                return true;
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return false;
    }
}
