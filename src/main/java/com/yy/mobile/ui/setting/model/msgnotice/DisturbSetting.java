/*
 * Backs the do-not-disturb switch with a per-user preference and a DontDisturbCore round trip.
 * onCreate asks the core for the status only when nothing is stored for the logged-in user, and
 * the query reply sets the switch. Flipping the switch sends an update whose result event either
 * persists the new state or resets the switch. Both events reach their handlers through
 * DisturbSetting$$EventBinder once onEventBind runs.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.main.setting.PluginSetting;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.EnableEvent;
import com.yy.mobile.plugin.main.events.ResultEvent;
import com.yy.mobile.ui.setting.statistic.SettingStatistic;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.setting.DontDisturbCore;

public class DisturbSetting extends BooleanSettingModel<PluginSetting> implements EventCompat {
    public static final String DONT_DISTURB_SWITCH_KEY = "PRE_SETTING_DONT_DISTURB_SWITCH";

    @Override
    public void onCreate() {
        CoreManagerBase.addClient(this);
        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            // -1 is the missing-value default, so a negative value means nothing was saved yet for
            // this uid and the server must be asked.
            int dontDisturbStatus = UidPreference.instance(uid).getInt(DONT_DISTURB_SWITCH_KEY, -1);
            if (dontDisturbStatus < 0) {
                CoreManager.getCore(DontDisturbCore.class).queryDontDisturbStatus(uid);
            }
        }
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
    }

    @Override
    public boolean enable() {
        return LoginUtil.isLogined();
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryDontDisturbStatus(EnableEvent e) {
        long result = e.getResult();
        boolean disturb = e.getEnable();
        // The switch is on only when the query succeeded and reports enabled; an error result
        // turns it off even if enable is true.
        if (((disturb && result == 0))) {
            data.isCheck().set(true);
        } else {
            data.isCheck().set(false);
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onSetDontDisturbResult(ResultEvent e) {
        long result = e.getResult();
        // On failure the stored preference is left untouched and the switch is forced off.
        if (result != 0) {
            ToastUtil.showToast("设置免打扰失败，请重试。");
            data.isCheck().set(false);
            return;
        }

        Boolean status = data.isCheck().getCache();
        // A null cache counts as off, so the stored value is 1 only for a cached true.
        int dontDisturbSwitchStatus = (status != null && status) ? 1 : 0;
        UidPreference.instance(LoginUtil.getUid()).putInt(DONT_DISTURB_SWITCH_KEY, dontDisturbSwitchStatus);
        SettingStatistic.dontDisturbSwitch(status != null && status ? 1 : 0);
    }

    @Override
    protected void fillItem(@NonNull BooleanSettingItem item) {
        item.title().set("免打扰模式");
        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean t) {
                if (t == null) {
                    return;
                }
                // true sends 1 and false sends 0; a null value sends nothing.
                CoreManager.getCore(DontDisturbCore.class).updateDontDisturbSetting(t == true ? 1 : 0);
            }
        });
        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            int dontDisturbStatus = UidPreference.instance(uid).getInt(DONT_DISTURB_SWITCH_KEY, -1);
            // Only a stored 1 shows the switch on; both 0 and the -1 default show it off.
            item.isCheck().set(dontDisturbStatus == 1);
        }
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new DisturbSetting$$EventBinder();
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
