/*
 * Drives the live-notification switch from SettingCore, where a push status of 0 means
 * notifications are on. fillItem shows the status held by the core and turns each switch change
 * into an update request. The reply arrives as a ResultUidStatus through
 * MobPushSetting$$EventBinder, and on success it shows a toast and records a statistic.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ResultUidStatus;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.statistic.SettingStatistic;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.setting.SettingCore;

/**
 * 推送配置
 */
public class MobPushSetting extends BooleanSettingModel implements EventCompat {

    @Override
    public void onCreate() {
        CoreManagerBase.addClient(this);
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
    }

    @Override
    protected void fillItem(@NonNull BooleanSettingItem item) {
        item.title().set("直播通知");
        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean t) {
                if (t == null) {
                    return;
                }

                // The mapping is inverted: checked sends 0 (on) and unchecked sends 1 (off); a
                // null value sends nothing.
                CoreFactory.getCore(SettingCore.class).reqUpdatePushStatus(t == false ? 1 : 0);
                // setPushChangeStatus(true) is raised on every non-null change, after the request
                // is sent.
                CoreFactory.getCore(SettingCore.class).setPushChangeStatus(true);
            }
        });
        long pushStatus = CoreFactory.getCore(SettingCore.class).getPushStatus();
        // Status 0 shows the switch on; any other value shows it off.
        item.isCheck().set(pushStatus == 0);
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onUpdatePushStatus(ResultUidStatus event) {
        long result = event.getResult();
        long uid = event.getUid();
        long pushStatus = event.getStatus();
        MLog.info("MobPushSetting", "onUpdatePushStatus,result = %d , uid = %d , status = %d", result, uid, pushStatus);
        // A nonzero result is only logged, with no toast or statistic following.
        if (result == 0) {
            if (pushStatus == 0) {
                ToastUtil.showToast(R.string.str_setting_mobpush_on);
            } else {
                ToastUtil.showToast(R.string.str_setting_mobpush_off);
            }
            // The statistic reports 1 for on (status 0) and 0 for any other status.
            SettingStatistic.pushSwitch(pushStatus == 0 ? 1L : 0L);
        }
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new MobPushSetting$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
