/*
 * Password screen used both to turn youth mode on and to turn it off, chosen by the OPEN_TYPE
 * extra. Turning it on takes two entries: the first relaunches this activity as single-top with
 * the password in FIRST_ENTER_WORD, onNewIntent stores it, and the second entry is compared with
 * it. A match sends its MD5 checksum to the server, and a mismatch relaunches with
 * INPUT_NOT_EQUAL. Turning it off sends the checksum of one entry. Input comes from a
 * KeyboardWindow popup shown after a 500 ms delay and hidden on pause, and a server reply counts
 * as success only when BoolResult.getResult() is true.
 */
package com.heytap.live.youth_mode.ui;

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

import com.heytap.browser.tools.util.Md5Util;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.plugin.youthmode.R;
import com.heytap.live.plugin.youthmode.databinding.LiveActivitySetPwdBinding;
import com.heytap.live.youth_mode.pb.PbBoolResult;
import com.heytap.live.youth_mode.util.ToastHelper;
import com.heytap.live.youth_mode.view.InputCompletedListener;
import com.heytap.live.youth_mode.view.KeyboardWindow;
import com.heytap.live.youth_mode.view.PassWordView;
import com.heytap.live.youth_mode.viewModel.PreventDrownChecker;
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel;
import com.heytap.live.youth_mode.viewModel.YouthPwdHelper;
import com.heytap.live.youth_mode.viewModel.YouthViewModel;
import com.heytap.login.LoginManager;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 第一次进入，提示用户输入密码。
 * 第二次进入，提示用户再次输入密码。
 */
public class SetPwdActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetPwdActivity";

    /**
     * Values for the OPEN_TYPE extra. A negative value closes the screen in onCreate; any other
     * value of 0 or more shows the keyboard but ignores completed input.
     */
    public static int OPEN_YOUTH = 1;//开通青少年模式
    public static int CLOSE_YOUTH = 2;//关闭青少年模式
    /**
     * Intent extra keys; the last two are used only by the relaunches in the open flow.
     */
    public static String OPEN_TYPE = "open_type";
    public static String FIRST_ENTER_WORD = "first_enter_pwd";
    public static String INPUT_NOT_EQUAL = "input_not_equal";

    private PassWordView mPassWordFrameView;
    private LiveActivitySetPwdBinding binding;
    /**
     * Null or empty means the first entry is still expected; only onNewIntent sets it.
     */
    private String firstEnterPwd; //第一次输入密码

    /**
     * Read once in onCreate and never changed by onNewIntent, so the relaunch intents need not
     * carry it.
     */
    private int openType;// 1-第一次进来设置密码,2-关闭青少年模式
    /**
     * Posts the delayed keyboard shows; onPause removes all of its callbacks.
     */
    private Handler handler = new Handler();
    private KeyboardWindow mKeyboardWindow;
    private YouthViewModel youthViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        youthViewModel = ViewModelProviders.of(this).get(YouthViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.live_activity_set_pwd);
        binding.header.title.setText(R.string.live_youth_mode);
        binding.header.editHistory.setVisibility(View.GONE);
        binding.header.settingReturn.setOnClickListener(v -> finish());
        initView();

        // A missing extra gives the default -1 and takes the error branch.
        openType = getIntent().getIntExtra(OPEN_TYPE, -1);
        if (openType < 0) {//请求数据无效处理
            ToastHelper.makeTextAndShow(this, R.string.live_param_error, Toast.LENGTH_SHORT);
            finish();
            return;
        } else if (openType == CLOSE_YOUTH) {
            binding.forgetPwd.setVisibility(View.VISIBLE);
            // Only the close flow gets a click listener on this view, which opens the
            // forgot-password screen.
            binding.forgetPwd.setOnClickListener(this);
            binding.title.setText(R.string.live_pls_input_pwd);
        } else {
            binding.forgetPwd.setVisibility(View.GONE);
        }
        // onResume also posts a show, and showKeyBoardWindow ignores the second one while the
        // popup is up.
        handler.postDelayed(() -> showKeyBoardWindow(), 500);
    }

    private void initView() {
        mPassWordFrameView = findViewById(R.id.password_frame);
        mPassWordFrameView.setOnClickListener(this);
        mPassWordFrameView.setFocusable(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A mismatch relaunch carries no FIRST_ENTER_WORD, so this becomes null and the next entry
        // is treated as a first entry again.
        firstEnterPwd = intent.getStringExtra(FIRST_ENTER_WORD);
        if (!TextUtils.isEmpty(firstEnterPwd)) {
            binding.title.setText(R.string.live_confirm_input);
        }
        if (intent.getBooleanExtra(INPUT_NOT_EQUAL, false)) {
            binding.title.setText(R.string.live_re_set_pwd);
            // In the open flow this view has no click listener, so here it only shows the mismatch
            // notice.
            binding.forgetPwd.setVisibility(View.VISIBLE);
            binding.forgetPwd.setText(R.string.live_pwd_is_not_equal_pls_re_input);
            binding.forgetPwd.setTextColor(getResources().getColor(android.R.color.black));
        } else {
            binding.forgetPwd.setVisibility(View.GONE);
        }
        // Resets the shown input length to zero before the next entry.
        mPassWordFrameView.setLength(0);
        handler.postDelayed(() -> showKeyBoardWindow(), 500);
    }

    private boolean isFirstEnterPwd() {
        return TextUtils.isEmpty(firstEnterPwd);
    }

    /**
     * Called directly from onResume and onPause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void showKeyBoard() {
        handler.postDelayed(() -> showKeyBoardWindow(), 500);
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
        // Drop pending delayed shows first, so the popup is not opened while paused.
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

    private void showKeyBoardWindow() {
        // Guards against duplicate popups from the several delayed posts and from clicks on the
        // password frame.
        if (isKeyBoardWindowShowing()) {
            LogFacade.v(TAG, "can not show, because is showing current");
            return;
        }
        // A fresh window each time, replacing any earlier one that was hidden.
        mKeyboardWindow = new KeyboardWindow(this, mPassWordFrameView);
        mKeyboardWindow.setInputCompletedCallBack(new InputCompletedListener() {
            @Override
            public void onInputCompleted(String pwd) {
                if (openType == OPEN_YOUTH) {
                    // The first entry only relaunches this single-top activity, which reaches
                    // onNewIntent with the password stored.
                    if (isFirstEnterPwd()) {//第一次进入
                        Intent intent = new Intent(SetPwdActivity.this, SetPwdActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(FIRST_ENTER_WORD, pwd);
                        startActivity(intent);
                    } else {//第二次进入，字符相同，设置密码
                        if (TextUtils.equals(firstEnterPwd, pwd)) {
                            // Only the MD5 checksum of the password is sent to the server.
                            String pwdChecksum = Md5Util.checkSum(pwd);
                            youthViewModel.setPwd2Server(pwdChecksum)
                                    .subscribe(new SingleObserver<BaseResult<PbBoolResult.BoolResult>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(BaseResult<PbBoolResult.BoolResult> o) {
                                    // A null response, a null payload or a false result all count
                                    // as failure.
                                    if (o != null && o.second != null && o.second.getResult()) {
                                        ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.live_youth_mode_is_enable, Toast.LENGTH_SHORT);
                                        // Saves the on state for the current uid, then starts the
                                        // checker, reports success and closes.
                                        YouthModeViewModel.putOpenYouthStatusToPref(LoginManager.getInstance().getUid(), true);
                                        //开启防沉迷定时器
                                        PreventDrownChecker.getInstance().startCheckPreventDrown();
                                        YouthPwdHelper.verifyYouthPwd(SetPwdActivity.this, true, "teenModeOpen");
                                        finish();
                                    } else {
                                        ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.live_set_pwd_failed, Toast.LENGTH_SHORT);
                                        YouthPwdHelper.verifyYouthPwd(SetPwdActivity.this, false, "teenModeOpen");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogFacade.e(TAG, "setPwd2Server:%s", e.getMessage());
                                    ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.live_no_network_tip, Toast.LENGTH_SHORT);
                                    YouthPwdHelper.verifyYouthPwd(SetPwdActivity.this, false, "teenModeOpen");
                                }
                            });
                        } else {
                            // Mismatch: no FIRST_ENTER_WORD is passed, which resets firstEnterPwd
                            // in onNewIntent. Example: entering 1234 and then 1243 shows the
                            // mismatch notice, and the next two entries start over.
                            Intent intent = new Intent(SetPwdActivity.this, SetPwdActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra(INPUT_NOT_EQUAL, true);
                            startActivity(intent);
                        }
                    }
                } else if (openType == CLOSE_YOUTH) {
                    // The close flow needs one entry and sends its checksum for the server to
                    // check.
                    String pwdChecksum = Md5Util.checkSum(pwd);
                    youthViewModel.closeYouth2Server(pwdChecksum).subscribe(new SingleObserver<BaseResult<PbBoolResult.BoolResult>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(BaseResult<PbBoolResult.BoolResult> o) {
                            if (o != null && o.second != null && o.second.getResult()) {
                                ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.live_pwd_close_success, Toast.LENGTH_SHORT);
                                YouthModeViewModel.putOpenYouthStatusToPref(LoginManager.getInstance().getUid(), false);
                                // Turning it off also resets the saved time status for this uid to
                                // 0.
                                YouthModeViewModel.putYouthTimeStatusToPref(LoginManager.getInstance().getUid(), 0L);
                                YouthPwdHelper.verifyYouthPwd(SetPwdActivity.this, true, "teenModeClose");
                                finish();
                            } else {
                                ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.live_pwd_close_failed, Toast.LENGTH_SHORT);
                                YouthPwdHelper.verifyYouthPwd(SetPwdActivity.this, false, "teenModeClose");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogFacade.e(TAG, "setPwd2Server:%s", e.getMessage());
                            ToastHelper.makeTextAndShow(SetPwdActivity.this, R.string.live_no_network_tip, Toast.LENGTH_SHORT);
                            YouthPwdHelper.verifyYouthPwd(SetPwdActivity.this, false, "teenModeClose");
                        }
                    });
                }
            }
        });
        mKeyboardWindow.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.password_frame) {
            showKeyBoardWindow();
        } else if (id == R.id.forget_pwd) {//忘记密码，去修改密码
            // Reached only in the close flow, where the click listener is set.
            PreventDrownChecker.go2ForgetPwdAct(this, 101);
        }
    }
}
