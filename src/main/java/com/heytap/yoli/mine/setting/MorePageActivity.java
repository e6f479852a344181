/*
 * Shows the more-settings screen with rows for youth mode, autoplay and push notifications through
 * a data-bound layout. onCreate wires the clicks and, based on the system version code, either
 * binds an in-app push switch stored in the push preferences or sends the push row to system
 * notification settings. Youth-mode taps report a stat and, once LoginStatusChecker passes, open
 * SetPwdActivity to open or close the mode. onResume re-reads notification permission, the youth
 * status for the current uid and the autoplay type, toasting or reporting when push or autoplay
 * changed.
 */
package com.heytap.yoli.mine.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.SystemFeature;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivityMoreBinding;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.heytap.yoli.youth_mode.ui.SetPwdActivity;
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager;

@Route(path = "/mine_act_lib_yoli/more")
@SuppressLint("InlinedApi")
public class MorePageActivity extends BaseActivity {

    private ActivityMoreBinding binding;

    //标记点击推送开关
    private boolean isTouchPushSwitch;
    private SharedPreferences sharedPreferences;
    /**
     * Notification enablement last seen: onCreate sets it, and onResume compares the live value
     * against it so the toast shows only when the state changed while the screen was away.
     */
    private boolean mCurrentPushSwitch;
    private boolean isOpenYouthStatus = false;
    /**
     * -1 means no autoplay type has been shown yet, so refreshAutoPlay fills in the text on the
     * first resume without reporting a change.
     */
    private int lastAutoPlayType = -1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        //标题设置
        binding.mineHeader.title.setText(R.string.more);
        binding.mineHeader.actionButton.setVisibility(View.GONE);
        binding.mineHeader.settingReturn.setOnClickListener(v->finish());

        mCurrentPushSwitch = NotificationManagerCompat.from(this).areNotificationsEnabled();

        // The selected state mirrors the stored youth status set in onResume, so tapping a switch
        // that is on asks to close youth mode, and tapping one that is off asks to open it.
        binding.settingYouthSwitch.setOnClickListener(v -> {
            doYouthModeAction(!v.isSelected());
        });

        binding.autoplaySwitchLayout.setOnClickListener(v -> {
            go2AutoPlaySettingAct();
        });

        // Version codes 6 to 8 get the in-app push switch kept in the push preferences; every
        // other version sends the user to system notification settings instead.
        boolean isColorOS3 = isColorOS3();
        binding.setIsColorOS3(isColorOS3);
        if (isColorOS3) {
            sharedPreferences = SharedPrefsManager.getSharedPreferences("push", Context.MODE_PRIVATE);
            pushSwitchListener();
        }else {
            binding.settingPushSwitch.setOnClickListener(v -> go2SystemPushSwitch());
        }

    }

    private void doYouthModeAction(boolean isOpenYouth){
        MineStatReporter.chooseSwitch(this, isOpenYouth ? 1 : 0, "teenMode", 1);
        go2SetPwdAct(isOpenYouth);
    }

    private void go2SetPwdAct(boolean openYouth) {
        // The password screen opens only when the check passes; otherwise the check has already
        // started a login or account screen.
        if (LoginStatusChecker.O_PbensuerUserMustLoginOp()) {
            Intent intent = new Intent();
            intent.setClass(this, SetPwdActivity.class);
            if(openYouth) {
                intent.putExtra(SetPwdActivity.OPEN_TYPE, SetPwdActivity.OPEN_YOUTH);
            }else{
                intent.putExtra(SetPwdActivity.OPEN_TYPE, SetPwdActivity.CLOSE_YOUTH);
            }
            startActivity(intent);
        }
    }

    private void go2AutoPlaySettingAct() {
        AutoPlaySettingActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is refreshed off the main thread on every resume; the youth status below reads
        // LoginManager state directly and does not wait for this task.
        AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                LoginManager.getInstance().updateUserInfo();
            }
        });

        //更新推送的开关状态
        boolean isPushOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
        binding.colorOs3Hint.setText(isPushOpen ? R.string.switch_mode_on : R.string.switch_mode_off);
        if (mCurrentPushSwitch != isPushOpen) {
            mCurrentPushSwitch = isPushOpen;
            ToastCompat2.makeText(this, isPushOpen ? R.string.switch_open : R.string.switch_close).show();
        }
        // Set only when go2SystemPushSwitch sent the user out, so the push result is reported
        // once, on the first resume after that trip.
        if (isTouchPushSwitch) {
            isTouchPushSwitch = false;
            //埋点
            MineStatReporter.chooseSwitch(this,isPushOpen ? 1 : 0, "push", 0);
        }

        // Youth status is read from preferences keyed by uid, so it counts as off without a local
        // login or with an empty uid.
        if(!LoginManager.getInstance().isLocalLogin()) {
            isOpenYouthStatus = false;
        }else{
            if(TextUtils.isEmpty(LoginManager.getInstance().getUid())){
                isOpenYouthStatus = false;
            }else{
                isOpenYouthStatus = YouthUserSettingManager.getOpenYouthStatusFromPref(LoginManager.getInstance().getUid());
            }
        }
        binding.youthSwitch.setText(isOpenYouthStatus ? R.string.switch_mode_on : R.string.switch_mode_off);
        binding.settingYouthSwitch.setSelected(isOpenYouthStatus);

        refreshAutoPlay();

        if (isPushOpen) {
            TaskManager2.getInstance().updateTaskRecord(27, "1", 0L);
        }
    }

    private void refreshAutoPlay() {
        int currAutoPlayType = AutoPlaySetting.getInstance().getAutoPlayType();
        // Example: the first resume shows type A and sets lastAutoPlayType to A without a report;
        // after the user switches to B, the next resume reports the new state value and rewrites
        // the text.
        if (lastAutoPlayType != -1 && currAutoPlayType != lastAutoPlayType) {
            MineStatReporter.chooseSwitch(this, AutoPlaySetting.getInstance().getStateValue(), "autoPlay", 2);
        }

        if (lastAutoPlayType == -1 || lastAutoPlayType != currAutoPlayType) {
            binding.autoplaySwitchText.setText(AutoPlaySetting.getInstance().getTypeDesc(this));
            lastAutoPlayType = currAutoPlayType;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void go2SystemPushSwitch() {
        isTouchPushSwitch = true;
        try {
            Intent intent = new Intent();
            //这种方案适用于 API26, 即8.0（含8.0）以上可以用
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The package and uid go under both the platform extra keys and the app_package and
            // app_uid keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            // If the notification settings screen cannot be started, the flow falls back to this
            // app's details page in system settings.
            e.printStackTrace();

            Intent intent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    private void putPushSwitchStatus(boolean isOpen){
        sharedPreferences.edit().putBoolean("switch_status", isOpen).apply();
    }

    private boolean getPushSwitchStatus(){
        // A missing key is only logged; the getter below then falls back to true, so the push
        // switch reads as on until the user changes it.
        boolean switchOff = sharedPreferences.contains("switch_status");
        if (!switchOff) {
            LogFacade.w(true, "MorePageActivity", "SWITCH_STATUS  is clear ");
        }
        return sharedPreferences.getBoolean("switch_status", true);
    }

    /**
     * ColorOs推送开关监听
     */
    private void pushSwitchListener() {
        // The checked state is set before the listener is attached, so restoring it neither
        // rewrites the preference nor reports a stat.
        binding.colorOs3Switch.setChecked(getPushSwitchStatus());
        binding.colorOs3Switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogFacade.w(true, "MorePageActivity", "pushSwitchButton click open " + isChecked);
            putPushSwitchStatus(isChecked);
            //埋点
            MineStatReporter.chooseSwitch(this,isChecked ? 1 : 0, "push", 1);
        });
    }

    private boolean isColorOS3() {
        int version = SystemFeature.getCoOSVersionCode(this);
        if (version == 6 ||
                version == 7 ||
                version == 8) {
            return true;
        }
        return false;
    }

}
