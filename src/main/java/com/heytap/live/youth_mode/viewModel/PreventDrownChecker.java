/*
 * Runs a repeating usage check while youth mode is on for a locally logged-in user and has not
 * been closed today. onResume stores the activity and a start time and posts an immediate check.
 * Each check adds the elapsed time to the stored total, then either launches
 * RepeatePreventDrownCheckActivity when YouthModeViewModel asks for it or schedules the next check
 * 30 seconds later. onPause adds the remaining time, cancels pending checks and dismisses the held
 * dialog. checkPwd sends a password hash to the server: success marks youth mode closed for today,
 * and failure shows a toast and tries to reopen verification.
 */
package com.heytap.live.youth_mode.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.heytap.browser.tools.util.Md5Util;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.plugin.youthmode.R;
import com.heytap.live.youth_mode.pb.PbBoolResult;
import com.heytap.live.youth_mode.ui.ForgetPwdActivity;
import com.heytap.live.youth_mode.ui.RepeatePreventDrownCheckActivity;
import com.heytap.live.youth_mode.util.ActivityLifecycleUtils;
import com.heytap.live.youth_mode.util.ToastHelper;
import com.heytap.login.LoginManager;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Description: 防沉迷检测 多次验证
 */
public class PreventDrownChecker {
    private static final String TAG = "RepeatePreventDrownChecker";
    private static PreventDrownChecker sInstance;
    /**
     * Gap between repeated checks, 30 000 ms.
     */
    private static final int CHECK_DELAY_MS = 30 * 1000;

    /**
     * Intent key and the two flags that go2ForgetPwdAct turns into the "continue" or "close"
     * action strings.
     */
    public static final String FORGET_PWD_FROM_KEY = "FORGET_PWD_FROM";
    public static final int FORGET_PWD_CONTINUE = 100;
    public static final int FORGET_PWD_CLOSE = 101;

    /**
     * Handler() with no looper binds to the looper of the thread that first triggers getInstance,
     * so that first call must be made on a looper thread such as the main thread.
     */
    private CheckHandler checkHandler = new CheckHandler();
    private Dialog preventDrownDialog;

    /**
     * Wall-clock milliseconds of the last resume or mid-session accounting; only the stretch since
     * then is added to the stored total.
     */
    private long startTime; //开始用时间

    public static PreventDrownChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PreventDrownChecker() {
    }

    private void setActivity(Activity activity) {
        checkHandler.setActivity(activity);
    }

    private void setPreventDrownDialog(Dialog dialog) {
        this.preventDrownDialog = dialog;
    }

    private Dialog getPreventDrownDialog() {
        return preventDrownDialog;
    }

    private void dimissCurrentPreventDrownDialog() {
        if (preventDrownDialog != null && preventDrownDialog.isShowing()) {
            preventDrownDialog.dismiss();
        }
    }


    private static final int MSG_CHECK_PREVENT_DROWN = 100;

    /**
     * Clearing pending messages before sending keeps a single check queued, and the new check runs
     * right away.
     */
    public void startCheckPreventDrown() {
        if (isNeedCheckPreventDrown()) {
            LogFacade.v(TAG, "startCheckPreventDrown");
            checkHandler.removeMessages(MSG_CHECK_PREVENT_DROWN);
            checkHandler.sendEmptyMessage(MSG_CHECK_PREVENT_DROWN);
        }
    }


    public void onResume(Activity activity) {
        setActivity(activity);
        // Resetting the start time keeps time spent paused out of the total.
        startTime = System.currentTimeMillis();
        startCheckPreventDrown();
    }


    /**
     * All three conditions must hold: a local login, youth mode stored as open for this uid, and
     * no close-for-today mark.
     */
    private boolean isNeedCheckPreventDrown() {
        return LoginManager.getInstance().isLocalLogin()
                && YouthModeViewModel.getOpenYouthStatusFromPref(LoginManager.getInstance().getUid())
                && !YouthModeViewModel.isCloseYouthToaday(LoginManager.getInstance().getUid());
    }


    /**
     * Adds only the time since the last reset, e.g. last reset at 1 000 000 ms, pause at 1 045 000
     * ms and a stored 600 000 ms give a stored 645 000 ms.
     */
    public void onPause(Activity activity) {
        if (isNeedCheckPreventDrown()) {
            long currentTime = System.currentTimeMillis();
            long totalTime = currentTime - startTime;
            long lastTotal = YouthModeViewModel.getYouthTimeStatusFromPref(LoginManager.getInstance().getUid());
            LogFacade.v(TAG, "onPause:consume[%d], lastConsume[%d], then update", (int) (totalTime), (int) lastTotal);
            YouthModeViewModel.putYouthTimeStatusToPref(LoginManager.getInstance().getUid(), lastTotal + totalTime);
        }
        // Checks are cancelled and the dialog dismissed even when no check is needed, so no tick
        // fires while paused.
        stopCheckPreventDrown();
        dimissCurrentPreventDrownDialog();
    }

    private void calConsumeTimeInMiddle(Context context) {
        if (isNeedCheckPreventDrown()) {
            long currentTime = System.currentTimeMillis();
            long totalTime = currentTime - startTime;
            // Resetting here stops double counting: checks at 30 s and at 60 s after resume each
            // add 30 000 ms, not 30 000 and then 60 000.
            startTime = currentTime; //复位startTime
            long lastTotal = YouthModeViewModel.getYouthTimeStatusFromPref(LoginManager.getInstance().getUid());
            LogFacade.v(TAG, "calConsumeTimeInMiddle:consume[%d], lastConsume[%d], then update", (int) (totalTime), (int) lastTotal);
            YouthModeViewModel.putYouthTimeStatusToPref(LoginManager.getInstance().getUid(), lastTotal + totalTime);
        }
    }

    private void stopCheckPreventDrown() {
        LogFacade.v(TAG, "stopCheckPreventDrown");
        checkHandler.removeMessages(MSG_CHECK_PREVENT_DROWN);
    }

    /**
     * Returns true only when the verification activity was launched; a null or finishing activity
     * returns false.
     */
    public static boolean showPreventDrownDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return showPreventDialogCore(activity, new ButtonConfirmListener() {
            @Override
            public void onButtonPositiveConfirm(EditText editText, PwdVerifyCallback callback) {
                String input = editText.getText().toString();
                // Empty input counts as a failed verification and shows a prompt toast; nothing is
                // sent.
                if (TextUtils.isEmpty(input)) {
                    if (callback != null) {
                        callback.onPwdVerify(false);
                    }
                    ToastHelper.makeTextAndShow(activity, R.string.live_pls_input_pwd, Toast.LENGTH_SHORT);
                    return;
                }

                // With no network, it reports failure and shows a toast without calling the
                // server.
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    if (callback != null) {
                        callback.onPwdVerify(false);
                    }
                    ToastHelper.makeTextAndShow(activity, R.string.live_no_network_unified, Toast.LENGTH_SHORT);
                    return;
                }
                // Only the MD5 checksum of the input is sent for checking.
                checkPwd(Md5Util.checkSum(input), activity, callback);
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismiss from onPause must not queue a tick; onResume restarts the checks.
                if (ActivityLifecycleUtils.checkLifecycleIsAtLeastResumed(activity)) {
                    PreventDrownChecker.getInstance().continueCheckPreventDrown();
                }
            }
        });
    }

    /**
     * 校验密码，然后关闭童子模式
     */
    public static void checkPwd(String generateMd5Hash, Activity activity, PwdVerifyCallback callback) {
        YouthViewModel.checkYouthPwd(generateMd5Hash)
                .subscribe(new SingleObserver<BaseResult<PbBoolResult.BoolResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResult<PbBoolResult.BoolResult> baseResult) {
                        // A null result, a missing body or a false result all count as a wrong
                        // password.
                        if (baseResult == null || baseResult.second == null || !baseResult.second.getResult()) {
                            // checkFail shows a toast and tries to open verification again;
                            // showPreventDialogCore declines if the verification screen is already
                            // up.
                            checkFail(activity);
                            YouthPwdHelper.verifyYouthPwd(activity, false, YouthPwdHelper.TeenModeKeys.TEEN_MODE_POP);
                            if (callback != null) {
                                callback.onPwdVerify(false);
                            }
                            return;
                        }
                        // The close-for-today mark is written only for a local login; it makes
                        // isNeedCheckPreventDrown false for that uid, so later checks stop
                        // scheduling.
                        if (LoginManager.getInstance().isLocalLogin()) {//只有本地用户才存
                            YouthModeViewModel.putCloseYouthTodayStatusToPref(LoginManager.getInstance().getUid());
                        }
                        YouthPwdHelper.verifyYouthPwd(activity, true, YouthPwdHelper.TeenModeKeys.TEEN_MODE_POP);
                        if (callback != null) {
                            callback.onPwdVerify(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are handled the same way as a wrong password.
                        LogFacade.e(TAG, "checkPwd:%s", e.getMessage());
                        checkFail(activity);
                        YouthPwdHelper.verifyYouthPwd(activity, false, YouthPwdHelper.TeenModeKeys.TEEN_MODE_POP);
                        if (callback != null) {
                            callback.onPwdVerify(false);
                        }
                    }
                });
    }

    /**
     * With a null activity there is no toast and no retry.
     */
    private static void checkFail(Activity activity) {
        if (activity == null) {
            return;
        }
        ToastHelper.makeTextAndShow(activity, R.string.live_pwd_close_failed, Toast.LENGTH_SHORT);
        showPreventDrownDialog(activity);
    }

    /**
     * Unlike startCheckPreventDrown, this does not clear pending checks, so each call adds its own
     * delayed message.
     */
    public void continueCheckPreventDrown() {
        if (isNeedCheckPreventDrown()) {
            LogFacade.v(TAG, "continueCheckPreventDrown");
            checkHandler.sendEmptyMessageDelayed(MSG_CHECK_PREVENT_DROWN, CHECK_DELAY_MS);
        }
    }


    private static boolean isInPwdForgetAct(Activity liveAct) {
        return (liveAct != null && liveAct instanceof ForgetPwdActivity);
    }

    /**
     * Refuses when verification is already showing, the activity is not at least resumed, or the
     * activity is the forgot-password screen; otherwise it starts the verification activity and
     * returns true.
     */
    private static boolean showPreventDialogCore(Activity activity, ButtonConfirmListener buttonConfirmListener, DialogInterface.OnDismissListener onDismissListener) {
        if (isPreventDrownDialogShowing()) {
            LogFacade.v(TAG, "need not show PreventDialog, because it showing");
            return false;
        }
        if (!ActivityLifecycleUtils.checkLifecycleIsAtLeastResumed(activity)) {
            LogFacade.e(TAG, "showPreventDialogCore error, the activity is no longer resume");
            return false;
        }
        if (isInPwdForgetAct(activity)) {
            LogFacade.e(TAG, "showPreventDialogCore error, the activity is PwdForgetAct");
            return false;
        }

        RepeatePreventDrownCheckActivity.Companion.startActivity(activity);
        return true;
    }


    /**
     * Verification counts as showing while the activity held by RepeatePreventDrownCheckActivity's
     * weak reference is alive and not finishing.
     */
    private static boolean isPreventDrownDialogShowing() {
        WeakReference<Activity> sActivityRef = RepeatePreventDrownCheckActivity.Companion.getSActivityRef();
        if (sActivityRef != null) {
            Activity checkActivity = sActivityRef.get();
            return checkActivity != null && !checkActivity.isFinishing();
        }
        return false;
    }


    interface ButtonConfirmListener {
        void onButtonPositiveConfirm(EditText editText, PwdVerifyCallback callback);
    }

    public interface PwdVerifyCallback {
        void onPwdVerify(boolean isSuccess);
    }


    /**
     * A flag other than the two constants gives an empty action; the fake UID is passed along with
     * it.
     */
    public static final void go2ForgetPwdAct(Activity currentActivity, int fromFlag) {
        if (currentActivity == null) {
            LogFacade.e(TAG, "go2ForgetPwdAct fail, the activity is null");
            return;
        }
        String action = "";
        if (fromFlag == FORGET_PWD_CONTINUE) {
            action = "continue";
        } else if (fromFlag == FORGET_PWD_CLOSE) {
            action = "close";
        }

        ForgetPwdActivity.Companion.startForgetPwdActivity(currentActivity, action, LoginManager.getInstance().getFakeUID());
    }

    /**
     * Holder class: the JVM creates INSTANCE lazily and once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final PreventDrownChecker INSTANCE = new PreventDrownChecker();
    }


    /**
     * Holds the activity weakly, so a queued check does not keep the activity reachable.
     */
    static class CheckHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public CheckHandler() {
            super();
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
            if (msg.what == MSG_CHECK_PREVENT_DROWN) {
                // When the activity is gone the chain ends without rescheduling; only the next
                // onResume restarts it.
                if (activityRef == null || activityRef.get() == null) {
                    LogFacade.v(TAG, "activityRef is null or contain null");
                    return;
                }
                LogFacade.v(TAG, "receive MSG_CHECK_PREVENT_DROWN, check");

                //统计使用时间
                PreventDrownChecker.getInstance().calConsumeTimeInMiddle(getActivity());

                // True only when the verification activity was launched; in that case no further
                // check is scheduled from here.
                boolean shouldContinue = false;
                //需要弹出验证时，弹出成功则不再继续检测

                if (YouthModeViewModel.checkIfShowPreventDrowningDialog()) {
                    shouldContinue = showPreventDrownDialog(getActivity());
                }
                // When no verification was needed, or launching it was refused, the next check is
                // queued 30 seconds out.
                if (!shouldContinue) {
                    PreventDrownChecker.getInstance().continueCheckPreventDrown();
                }
            }
        }
    }
}
