/*
 * Measures daily foreground time for a logged-in user with youth mode switched on and, once the
 * stored daily total reaches the limit, puts up a non-cancelable password dialog. Host activities
 * call onResume and onPause on the singleton. onResume starts a slice and posts an immediate check
 * to a handler that holds the activity weakly; each check adds the elapsed slice to the per-user
 * total in preferences, then either shows the dialog or reposts itself after 30 seconds. onPause
 * adds the last slice, drops pending checks and dismisses the dialog. A correct password marks
 * youth mode closed for today, which halts further checks.
 */
package com.heytap.yoli.youth_mode.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.login.LoginManager;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.youthmode.R;
import com.heytap.yoli.utils.KeyboardUtils;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.toast.LifecycleUtils;
import com.heytap.yoli.youth_mode.toast.ToastHelper;
import com.heytap.yoli.youth_mode.ui.ForgetPwdActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class PreventDrownChecker {
    private static final String TAG = "RepeatePreventDrownChecker";
    /**
     * This is the only message code the handler acts on, and start and stop remove pending
     * messages by this code.
     */
    private static final int MSG_CHECK_DROWN = 100;
    //每隔30秒检查一次做耗时统计
    private static final int CONTINUE_CHECK_DELAY_MS = 30 * 1000;
    /**
     * Request codes for go2ForgetPwdAct: CONTINUE_TYPE maps to the mode string "continue",
     * CLOSE_TYPE maps to "close", and any other value maps to an empty string.
     */
    public static final int CONTINUE_TYPE = 100;
    public static final int CLOSE_TYPE = 101;
    public static final String FORGET_PWD_FROM_EXTRA = "FORGET_PWD_FROM";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PreventDrownChecker instance;

    //防沉迷提示框
    private AlertDialog preventDrownDialog;

    //使用handler定时计算耗时，满足条件时弹窗
    private DrownCheckHandler handler = new DrownCheckHandler();

    /**
     * Wall-clock start, in ms, of the slice not yet added to the stored total. onResume sets it,
     * and each mid-session check moves it to the check time so that no span is counted twice.
     */
    private long startTime;
    /**
     * Static flag that is set after a successful show and cleared by the dialog's dismiss
     * listener; isPreventDrownDialogShowing also requires the stored dialog to report showing.
     */
    private static boolean dialogShowing;

    private PreventDrownChecker() {
        YouthUserSettingManager.getOpenYouthStatusPreference();
    }


    private void setPreventDrownDialog(AlertDialog alertDialog) {
        this.preventDrownDialog = alertDialog;
    }

    private AlertDialog getPreventDrownDialog() {
        return this.preventDrownDialog;
    }

    /**
     * Receives the dialog's input field and a callback through which the verification outcome is
     * reported back to the dialog.
     */
    interface ButtonConfirmListener {
        void onButtonPositiveConfirm(EditText inputEdit, PwdVerifyCallback pwdVerifyCallback);
    }

    /**
     * 页面暂停的时候，将已经出现的dialog dismiss。
     */
    private void dimissCurrentPreventDrownDialog() {
        // Called from onPause. The dismiss runs the dialog's listeners, which clear dialogShowing
        // and requeue a check only while the activity is still resumed.
        if (preventDrownDialog != null && preventDrownDialog.isShowing()) {
            preventDrownDialog.dismiss();
        }
    }

    /**
     * Static, with a weak activity reference, so that queued delayed messages do not hold the page
     * in memory. It uses the no-argument Handler constructor, so it is bound to the looper of the
     * thread that first calls getInstance.
     */
    static class DrownCheckHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public DrownCheckHandler() {
        }

        public void setActivity(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public Activity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the page has been collected, the check ends without reposting, so no more ticks
            // run until the next onResume.
            if (msg.what == MSG_CHECK_DROWN) {
                if (activityRef == null || activityRef.get() == null) {
                    CommonLog.v(TAG,"activityRef is null or contain null");
                    return;
                } else {
                    // Accumulating first lets the threshold test below see the slice that just
                    // ended; otherwise up to 30 seconds of use would be missing from the total.
                    CommonLog.v(TAG,"receive MSG_CHECK_PREVENT_DROWN, check");
                    //一定先计算耗时
                    getInstance().calConsumeTimeInMiddle(getActivity());

                    // When the limit is reached and the dialog shows, nothing is reposted here,
                    // because the dialog's dismiss listener requeues the next check. A failed show
                    // (page not resumed, splash screen, password-recovery page, or a dialog
                    // already up) retries after 30 seconds.
                    if (YouthUserSettingManager.checkIfShowPreventDrowningDialog()) {
                        //弹不出来的话，30秒后再检查
                        if (!showPreventDrownDialog(getActivity())) {
                            getInstance().continueCheckPreventDrown();
                        }
                    } else {
                        getInstance().continueCheckPreventDrown();
                    }
                }
            }
        }
    }

    /**
     * True only when the static flag is set and the stored dialog also reports showing; a missing
     * dialog counts as not showing.
     */
    private static boolean isPreventDrownDialogShowing() {
        if (!dialogShowing) {
            return false;
        } else {
            AlertDialog dialog = getInstance().getPreventDrownDialog();
            if (dialog == null) {
                return false;
            }
            boolean isShowing = dialog.isShowing();
            return isShowing;
        }
    }

    /**
     * Keeps the dialog from covering the password-recovery screen that the user reaches through
     * the dialog's own link.
     */
    private static boolean isInPwdForgetAct(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity instanceof ForgetPwdActivity) {
            return true;
        }
        return false;
    }


    //这个界面的弹出的时机一定要是跟着activity走的（activity生命周期内）
    private static boolean showPreventDialogCore(final Activity activity, final ButtonConfirmListener listener, final DialogInterface.OnDismissListener dismissListener) {
        // Builds and shows the dialog only for a resumed activity that is not the
        // password-recovery page, and only when no dialog is up. It returns true only after a real
        // show; false lets the caller retry later.
        if (isPreventDrownDialogShowing()) {
            CommonLog.v(TAG, "need not show PreventDialog, because it showing");
            return false;
        }
        //先判断activity是否合法
        if (!LifecycleUtils.checkLifecycleIsAtLeastResumed(activity)) {
            CommonLog.e(TAG, "showPreventDialogCore error, the activity is no longer resume");
            return false;
        }

        if (isInPwdForgetAct(activity)) {
            CommonLog.e(TAG, "showPreventDialogCore error, the activity is PwdForgetAct");
            return false;
        }

        View inputView = View.inflate(activity, R.layout.prevent_dialog_layout, null);
        final EditText inputEdit = (EditText) inputView.findViewById(R.id.input);
        //忘记密码的点击监遍
        TextView forgetPwdText = (TextView) inputView.findViewById(R.id.forget_pwd);

        // The recovery link opens the recovery page with CONTINUE_TYPE, and that page is then
        // excluded by isInPwdForgetAct.
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到忘记密码的界面
                go2ForgetPwdAct(activity, CONTINUE_TYPE);

            }
        });

        // The builder gives the positive button no listener. A listener is set on the button after
        // show(), so a tap runs verification, and the dialog closes only through the explicit
        // dismiss after a correct password. setCancelable(false) blocks the back key and outside
        // touches.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.prevent_drown_tip)
            .setView(inputView)
            .setPositiveButton(R.string.confirm, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                // Cleared on every dismiss, including the one done in onPause.
                dialogShowing = false;
            }
        })
            .setCancelable(false)
            .create();
        dialog.show();

        // 反色按钮
        PrivacyViewHelper.reviseDialogButtonColor(dialog);
        Button confirmBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = dialog.getContext().getApplicationContext();
                // An offline tap stops here with a toast and never reaches the listener.
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context, R.string.nonetwork, false);
                    return;
                }

                if (listener != null) {
                    listener.onButtonPositiveConfirm(inputEdit, new PwdVerifyCallback() {
                        @Override
                        public void onPwdVerify(boolean verifyOkay) {
                            // A failed verification leaves the dialog open for another attempt.
                            if (verifyOkay) {
                                ToastHelper.makeTextAndShow(activity, R.string.welcome_back, Toast.LENGTH_SHORT);

                                //再验证密码成功后，弹窗自动消失，同时帮用户隐藏键盘
                                if (dialog != null && dialog.isShowing()) {
                                    inputEdit.clearFocus();
                                    KeyboardUtils.hideKeyboard(activity, inputEdit.getWindowToken());
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        });

        // Stored so that onPause can dismiss it and isPreventDrownDialogShowing can query it; the
        // flag is set only once the dialog has been shown.
        getInstance().setPreventDrownDialog(dialog);
        YouthModeStats.showPreventDrownDialog(activity);
        dialogShowing = true;
        return true;
    }

    //防沉迷的思想是，每隔30秒做一次耗时计算，之后检查consume + lastConsume 是否达到了40分钟，
    //如果是，就show Dialog，show不了再等30秒，再检查。
    private static boolean showPreventDrownDialog(final Activity activity) {
        // Adds page checks that run before the core: a null or finishing activity and the splash
        // page both yield false, which makes the handler retry in 30 seconds.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        if (PluginBridge.isSplashActivity(activity)) {
            CommonLog.v(TAG, "not showPreventDrownDialog because the activity is SplashActivity");
            return false;
        }
        return showPreventDialogCore(activity, new ButtonConfirmListener() {
            @Override
            public void onButtonPositiveConfirm(EditText inputEdit, final PwdVerifyCallback callback) {
                // An empty entry, or no network, reports false with a toast. Otherwise the MD5
                // checksum of the typed password, not the raw text, goes to checkPwd.
                String rawPwd = inputEdit.getText().toString();
                if (!TextUtils.isEmpty(rawPwd)) {
                    if (!NetworkUtils2.isNetworkAvailable(activity)) {

                        if (callback != null) {
                            callback.onPwdVerify(false);
                        }
                        ToastHelper.makeTextAndShow(activity, R.string.no_network_unified, Toast.LENGTH_SHORT);
                    } else {
                        String md5Pwd = Md5Util.checkSum(rawPwd);
                        checkPwd(md5Pwd, activity, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.onPwdVerify(false);
                    }
                    ToastHelper.makeTextAndShow(activity, R.string.pls_input_pwd, Toast.LENGTH_SHORT);
                }
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismiss from onPause must not queue a tick; onResume restarts the checks.
                if (LifecycleUtils.checkLifecycleIsAtLeastResumed(activity)) {
                    getInstance().continueCheckPreventDrown();
                }
            }
        });
    }

    /**
     * Verifies the hashed password through YouthViewModel.checkYouthPwd. A null result, a null
     * payload or a false flag is handled the same way as a request error: a failure toast, a false
     * verification stat with MODE_POP, and a false callback.
     */
    public static void checkPwd(String pwd, final Activity activity, final PwdVerifyCallback verifyCallback) {
        YouthViewModel.checkYouthPwd(pwd).subscribe(new SingleObserver<BaseResult<PbBoolResult.BoolResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResult<PbBoolResult.BoolResult> result) {

                if (result == null || result.second == null || !result.second.getResult()) {
                    checkFail(activity);
                    YouthModeStats.verifyYouthPwd(activity, false, YouthModeStats.ModeType.MODE_POP);
                    if (verifyCallback != null) {
                        verifyCallback.onPwdVerify(false);
                    }
                } else {
                    // Recording today's date makes isNeedCheckPreventDrown return false for this
                    // user until the formatted date changes, so the dismiss listener's
                    // continueCheckPreventDrown posts nothing.
                    if (LoginManager.getInstance().isLocalLogin()) {
                        YouthUserSettingManager.putCloseYouthTodayStatusToPref(LoginManager.getInstance().getUid());
                    }
                    YouthModeStats.verifyYouthPwd(activity, true, YouthModeStats.ModeType.MODE_POP);
                    if (verifyCallback != null) {
                        verifyCallback.onPwdVerify(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonLog.e(TAG,"checkPwd:%s",e.getMessage());
                checkFail(activity);
                YouthModeStats.verifyYouthPwd(activity, false, YouthModeStats.ModeType.MODE_POP);
                if (verifyCallback != null) {
                    verifyCallback.onPwdVerify(false);
                }
            }
        });
    }

    //验证失败，提示后重新弹出防沉迷弹窗。
    private static void checkFail(Activity activity) {
        // After the failure toast, the re-show request returns false at the showing check while
        // the current dialog is still open, so no second dialog is stacked on the open one.
        if (activity == null) {
            return;
        }
        ToastHelper.makeTextAndShow(activity, R.string.pwd_close_failed, Toast.LENGTH_SHORT);
        showPreventDrownDialog(activity);
    }

    /**
     * Posts one delayed check without removing pending ones, and only while checks are still
     * needed; once they are not, the tick chain ends.
     */
    private void continueCheckPreventDrown() {
        if (isNeedCheckPreventDrown()) {
            CommonLog.v(TAG, "continueCheckPreventDrown");
            handler.sendEmptyMessageDelayed(MSG_CHECK_DROWN, CONTINUE_CHECK_DELAY_MS);
        }
    }

    private void setActivity(Activity activity) {
        handler.setActivity(activity);
    }

    /**
     * 生命周期-开始
     * @param activity 页面
     */
    public void onResume(Activity activity) {
        // The activity must be set before the check runs, because the handler reads it. Resetting
        // startTime keeps the paused time out of the total, and the first check runs at once.
        setActivity(activity);
        startTime = System.currentTimeMillis();
        startCheckPreventDrown();
    }

    /**
     * 生命周期-暂停
     * @param activity 页面
     */
    public void onPause(Activity activity) {
        // Adds the time since the last slice start to the stored total. Example: the stored total
        // is 600000 and the last check moved startTime 15000 ms ago, so 615000 is stored. The
        // stored read returns 0 if its date is not today, so a slice spanning midnight starts the
        // new day's total by itself.
        if (isNeedCheckPreventDrown()) {
            long consume = System.currentTimeMillis() - startTime;
            long lastConsume = YouthUserSettingManager.getYouthTimeStatusFromPref(LoginManager.getInstance().getUid());
            CommonLog.v(TAG,"onPause:consume[%d], lastConsume[%d], then update", (int)consume, (int)lastConsume);
            YouthUserSettingManager.putYouthTimeStatusToPref(LoginManager.getInstance().getUid(), consume + lastConsume);
        }
        // Pending checks are removed even when checks are no longer needed, so a queued tick
        // cannot fire on a paused page.
        stopCheckPreventDrown();
        dimissCurrentPreventDrownDialog();
    }

    /**
     * 时间片耗时累加
     * @param activity 页面
     */
    private void calConsumeTimeInMiddle(Context activity) {
        //耗时计算
        if (isNeedCheckPreventDrown()) {
            long nowTime = System.currentTimeMillis();
            // Example: startTime 1000 and now 31000 give a 30000 ms slice. startTime becomes
            // 31000, and a stored 2370000 becomes 2400000, exactly the 40-minute limit, so the
            // handler's next test shows the dialog.
            long timpiece = nowTime - startTime;
            //update the startTime asap
            startTime = nowTime;
            //读取上次遗留下来的时间进行累加
            long lastConsume = YouthUserSettingManager.getYouthTimeStatusFromPref(LoginManager.getInstance().getUid());
            CommonLog.v(TAG,"calConsumeTimeInMiddle:consume[%d], lastConsume[%d], then update", (int)timpiece, (int)lastConsume);
            YouthUserSettingManager.putYouthTimeStatusToPref(LoginManager.getInstance().getUid(), timpiece + lastConsume);
        }
    }

    /**
     * Because the message is sent with no delay, the first tick accumulates about zero ms and
     * tests the limit at once.
     */
    public void startCheckPreventDrown() {
        if (isNeedCheckPreventDrown()) {
            CommonLog.v(TAG,"startCheckPreventDrown");
            //这一行理论上不需要。但是为了防止没有移除，这里就做一次移除。
            handler.removeMessages(MSG_CHECK_DROWN);
            handler.sendEmptyMessage(MSG_CHECK_DROWN);
        }
    }

    /**
     * 停止检查健康提示。
     */
    private void stopCheckPreventDrown() {
        CommonLog.v(TAG, "stopCheckPreventDrown");
        handler.removeMessages(MSG_CHECK_DROWN);
    }

    /**
     * Checks run only for a locally logged-in user whose open flag is set and who has not closed
     * youth mode today by password; the blacklist flag is not consulted.
     */
    private boolean isNeedCheckPreventDrown() {

        //login ? and user not open -> not checking ，or close today -> not checking
        //debug下打印相关的状态。
        if (CommonBuildConfig.DEBUG) {
            CommonLog.v(TAG, "isNeedCheckPreventDrown[isLocalLogin:%s] [uuid:%s] [getOpenYouthStatusFromPref:%s] [isCloseYouthToaday:%s]" ,
                    String.valueOf(LoginManager.getInstance().isLocalLogin()),
                    LoginManager.getInstance().getUid(),
                    String.valueOf(YouthUserSettingManager.getOpenYouthStatusFromPref(LoginManager.getInstance().getUid())),
                    String.valueOf(YouthUserSettingManager.isCloseYouthToaday(LoginManager.getInstance().getUid())));
        }
        if (!LoginManager.getInstance().isLocalLogin() ||
                !YouthUserSettingManager.getOpenYouthStatusFromPref(LoginManager.getInstance().getUid()) ||
                YouthUserSettingManager.isCloseYouthToaday(LoginManager.getInstance().getUid())) {
            return false;
        }
        return true;
    }

    /**
     * Lazily creates the singleton under the class lock; the second null check keeps two racing
     * callers from each building one.
     */
    public static PreventDrownChecker getInstance() {
        if (instance == null) {
            synchronized (PreventDrownChecker.class) {
                if (instance == null) {
                    instance = new PreventDrownChecker();
                }
            }
        }
        return instance;
    }

    interface PwdVerifyCallback {
        void onPwdVerify(boolean verifyOkay);
    }

    /**
     * Maps the request code to a mode string and passes it, with LoginManager's fake UID rather
     * than getUid, to the recovery page; a null activity only logs.
     */
    public static final void go2ForgetPwdAct(Activity activity, int requestCode) {

        if (activity == null) {
            CommonLog.e(TAG, "go2ForgetPwdAct fail, the activity is null");
            return;
        }

        String testModeType = "";

        if (requestCode == CONTINUE_TYPE) {
            testModeType = "continue";
        } else if (requestCode == CLOSE_TYPE) {
            testModeType = "close";
        } else {
            //just in case
            testModeType = "";
        }

        ForgetPwdActivity.Companion.startForgetPwdActivity(activity, testModeType, LoginManager.getInstance().getFakeUID());
    }
}
