/*
 * Collects a password through a KeyboardWindow pop-up bound to a PassWordView, to turn youth mode
 * on or off depending on the open_type extra. Turning it on takes two rounds. The first entry
 * relaunches this activity with FLAG_ACTIVITY_SINGLE_TOP, so onNewIntent receives that password
 * and asks for confirmation. A match sends the password's MD5 to the server through
 * YouthViewModel, and a mismatch relaunches again with input_not_equal set. Turning it off sends
 * the MD5 of a single entry. A true server result updates the per-user preferences, records stats
 * and finishes; any failure shows a toast and keeps the screen open.
 */
package com.heytap.yoli.youth_mode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.youthmode.R;
import com.heytap.yoli.plugin.youthmode.databinding.ActivitySetPwdBinding;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.toast.ToastHelper;
import com.heytap.yoli.youth_mode.view.InputCompletedCallBack;
import com.heytap.yoli.youth_mode.view.KeyboardWindow;
import com.heytap.yoli.youth_mode.view.PassWordView;
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker;
import com.heytap.yoli.youth_mode.viewModel.YouthModeStats;
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager;
import com.heytap.yoli.youth_mode.viewModel.YouthViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key holding OPEN_YOUTH or CLOSE_YOUTH; a missing extra reads as -1 and closes
     * the screen.
     */
    public static String OPEN_TYPE ="open_type";
    public static int OPEN_YOUTH = 1;//开启青少年模式
    public static int CLOSE_YOUTH = 2;//关闭青少年模式

    /**
     * These two extra keys are used only on the self-relaunches handled in onNewIntent.
     */
    public static String INPUT_NOT_EQUAL ="input_not_equal";//输入不相同
    public static String FIRST_ENTER_PWD ="first_enter_pwd";//第一次输入的密码
    private static final String TAG = "SetPwdActivity";
    private PassWordView mPassWordFrameView;
    private KeyboardWindow mKeyboardWindow;
    private ActivitySetPwdBinding binding;
    /**
     * Set once in onCreate. onNewIntent leaves it unchanged, so the relaunched instance keeps its
     * mode.
     */
    private int openType;

    /**
     * All delayed keyboard posts go through this handler, so onPause and onDestroy can cancel them
     * together with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    /**
     * Empty until the first entry of the opening flow; a non-empty value means the current entry
     * is the confirmation.
     */
    private String firstEnterPwd;
    private YouthViewModel youthViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        youthViewModel = ViewModelProviders.of(this).get(YouthViewModel.class);
        ImmersiveUtils.enableImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_pwd);
        binding.mineHeader.title.setText(R.string.youth_mode);
        binding.mineHeader.actionButton.setVisibility(View.GONE);
        binding.mineHeader.settingReturn.setOnClickListener(v -> finish());
        // initView must run before any keyboard is shown, since KeyboardWindow is given
        // mPassWordFrameView.
        initView();

        openType = getIntent().getIntExtra(OPEN_TYPE,-1);
        // Only negative values are rejected here. A missing extra gives -1 and shows the parameter
        // error toast.
        if (openType < 0) {
            ToastHelper.makeTextAndShow(this,R.string.param_error, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // In close mode the forgot-password link is live and is handled in onClick.
        if (openType == CLOSE_YOUTH) {
            binding.forgetPwd.setVisibility(View.VISIBLE);
            binding.forgetPwd.setOnClickListener(this);
            binding.title.setText(R.string.pls_input_pwd);
        }else{
            binding.forgetPwd.setVisibility(View.GONE);
        }

        // Delayed by 500 ms. If a window is already showing by then, showKeyBoardWindow returns
        // without creating another.
        handler.postDelayed(() -> showKeyBoardWindow(),500);
    }


    private void initView() {
        mPassWordFrameView = (PassWordView) findViewById(R.id.password_frame);
        mPassWordFrameView.setOnClickListener(this);
        mPassWordFrameView.setFocusable(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carries either the first password or the mismatch flag with no password. In
        // the second case this resets firstEnterPwd to null.
        firstEnterPwd = intent.getStringExtra(FIRST_ENTER_PWD);
        if (!TextUtils.isEmpty(firstEnterPwd)) {
            binding.title.setText(R.string.confirm_input);
        }

        boolean inputNotEqual = intent.getBooleanExtra(INPUT_NOT_EQUAL, false);
        // On a mismatch, the forgot-password text view is reused to show the not-equal message in
        // black; otherwise it is hidden.
        if (inputNotEqual) {
            binding.title.setText(R.string.re_set_pwd);
            binding.forgetPwd.setVisibility(View.VISIBLE);
            binding.forgetPwd.setText(R.string.pwd_is_not_equal_pls_re_input);
            binding.forgetPwd.setTextColor(getResources().getColor(android.R.color.black));
        }else{
            binding.forgetPwd.setVisibility(View.GONE);
        }
        // Clears the entered length from the previous round before the next one.
        mPassWordFrameView.setLength(0);
        handler.postDelayed(() -> showKeyBoardWindow(),500);
    }

    /**
     * True for the first round of opening, and again after a mismatch, because that relaunch
     * leaves firstEnterPwd null.
     */
    private boolean isFirstEnterPwd() {
        return TextUtils.isEmpty(firstEnterPwd);
    }

    /**
     * Also called directly from onResume. The queued post is dropped in onPause if the screen
     * pauses before it fires.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void showKeyBoard() {
       handler.postDelayed(() -> showKeyBoardWindow(),500);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void dissmissKeyBoard() {
        if (mKeyboardWindow != null) {
            mKeyboardWindow.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showKeyBoard();
    }

    @Override
    protected void onPause() {
        // Queued keyboard posts are removed before hiding, so none can reopen the window after the
        // pause.
        handler.removeCallbacksAndMessages(null);
        dissmissKeyBoard();
        super.onPause();
    }

    private boolean isKeyBoardWindowShowing() {
        if (mKeyboardWindow == null) {
            return false;
        }
        return mKeyboardWindow.isPopWindowShowing();
    }

    /**
     * A fresh KeyboardWindow replaces mKeyboardWindow on each show. Its callback chooses the flow
     * from openType and firstEnterPwd.
     */
    private void showKeyBoardWindow() {
        if (isKeyBoardWindowShowing()) {
            CommonLog.v(TAG, "can not show, because is showing current");
            return;
        }
        mKeyboardWindow = new KeyboardWindow(this, mPassWordFrameView);
        mKeyboardWindow.setInputCompletedCallBack(new InputCompletedCallBack() {
            @Override
            public void onInputCompleted(String pwd) {
                if (openType == OPEN_YOUTH) {//开启青少年模式
                    if (isFirstEnterPwd()) {//第一次输入密码
                        // With FLAG_ACTIVITY_SINGLE_TOP, the password reaches this instance's
                        // onNewIntent while it is on top, instead of stacking a second screen.
                        Intent intent = new Intent(SetPwdActivity.this, SetPwdActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(FIRST_ENTER_PWD, pwd);
                        startActivity(intent);
                    } else {
                        if (TextUtils.equals(firstEnterPwd, pwd)) {//两次输入密码相同
                            // Only the MD5 checksum of the password is sent, not the raw text.
                            String md5 = Md5Util.checkSum(pwd);
                            youthViewModel.setPwd2Server(md5).subscribe(new SingleObserver<BaseResult<PbBoolResult.BoolResult>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(BaseResult<PbBoolResult.BoolResult> baseResult) {
                                    // Success needs a non-null result whose second part reports
                                    // true. A missing body counts as failure, the same as an
                                    // explicit false.
                                    if (baseResult == null || baseResult.second == null || !baseResult.second.getResult()) {
                                        ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.set_pwd_failed, Toast.LENGTH_SHORT);
                                        YouthModeStats.verifyYouthPwd(SetPwdActivity.this, false,"teenModeOpen");
                                        return;
                                    }
                                    ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.youth_mode_is_enable, Toast.LENGTH_SHORT);
                                    // The status is stored under the current user's uid, so each
                                    // account keeps its own youth-mode flag.
                                    YouthUserSettingManager.putOpenYouthStatusToPref(LoginManager.getInstance().getUid(), true);
                                    PreventDrownChecker.getInstance().startCheckPreventDrown();// 检测是否沉迷
                                    YouthModeStats.verifyYouthPwd(SetPwdActivity.this, true,"teenModeOpen");
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors show the no-network tip and leave the screen open for
                                    // another try.
                                    CommonLog.e(TAG, "setPwd2Server:%s", e.getMessage());
                                    ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.no_network_tip, Toast.LENGTH_SHORT);
                                    YouthModeStats.verifyYouthPwd(SetPwdActivity.this, false,"teenModeOpen");
                                }
                            });

                        } else {//两次密码不相同
                            // This relaunch carries no password, so the user starts both rounds
                            // over.
                            Intent intent = new Intent(SetPwdActivity.this, SetPwdActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra(INPUT_NOT_EQUAL, true);
                            startActivity(intent);
                        }
                    }
                } else if (openType == CLOSE_YOUTH){//关闭青少年模式
                    // Closing takes a single entry with no confirmation round.
                    String md5 = Md5Util.checkSum(pwd);
                    youthViewModel.closeYouth2Server(md5).subscribe(new SingleObserver<BaseResult<PbBoolResult.BoolResult>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(BaseResult<PbBoolResult.BoolResult> baseResult) {
                            if (baseResult == null || baseResult.second == null || !baseResult.second.getResult()) {
                                ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.pwd_close_failed, Toast.LENGTH_SHORT);
                                YouthModeStats.verifyYouthPwd(SetPwdActivity.this, false,"teenModeClose");
                                return;
                            }
                            ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.pwd_close_success, Toast.LENGTH_SHORT);
                            YouthUserSettingManager.putOpenYouthStatusToPref(LoginManager.getInstance().getUid(), false);
                            // Closing also writes 0 to this user's stored youth time status.
                            YouthUserSettingManager.putYouthTimeStatusToPref(LoginManager.getInstance().getUid(), 0);
                            YouthModeStats.verifyYouthPwd(SetPwdActivity.this, true,"teenModeClose");
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            CommonLog.e(TAG, "setPwd2Server:%s", e.getMessage());
                            ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.no_network_tip, Toast.LENGTH_SHORT);
                            YouthModeStats.verifyYouthPwd(SetPwdActivity.this, false,"teenModeClose");
                        }
                    });
                }
            }
        });
        mKeyboardWindow.show();
    }

    @Override
    protected void onDestroy() {
        // Drops any keyboard post still queued, so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tapping the password frame shows the keyboard again if it was dismissed. The
        // forgot-password link opens the reset flow through PreventDrownChecker.
        int vId = v.getId();
        if (vId == R.id.password_frame) {
            showKeyBoardWindow();
        }else if (vId == R.id.forget_pwd) {
            PreventDrownChecker.go2ForgetPwdAct(this, 101);
        }
    }
}
