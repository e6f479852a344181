/*
 * Backs the moment-publish push switch with direct requests through the ent core. fillItem sends a
 * toggle request on every switch change and only logs the reply code. For a logged-in user it also
 * sends a status query, and a successful reply, observed on the main thread, sets the switch.
 * onCreate separately asks DontDisturbCore for the status when nothing is stored under the
 * publish-moment key for the logged-in user.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.duowan.mobile.main.setting.PluginSetting;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.setting.DontDisturbCore;
import com.garvato.core.setting.ExtendedSettingProtocols;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class PublishMomentPushSetting extends BooleanSettingModel<PluginSetting> implements EventCompat {

    private static final String TAG = "PublishMomentPushSetting";
    private static final String PUBLISH_MOMENT_SWITCH_KEY = "PRE_SETTING_PUBLISH_MOMENT_SWITCH";

    @Override
    public void onCreate() {
        super.onCreate();
        CoreManagerBase.addClient(this);
        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            // -1 is the missing-value default, so a negative value means nothing has been saved
            // under this key for the uid.
            int dontDisturbStatus = UidPreference.instance(uid).getInt(PUBLISH_MOMENT_SWITCH_KEY, -1);
            if (dontDisturbStatus < 0) {
                CoreManager.getCore(DontDisturbCore.class).queryDontDisturbStatus(uid);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void fillItem(@NotNull BooleanSettingItem item) {
        item.title().set("动态发布推送");
        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @SuppressLint("CheckResult")
            @Override
            public void get(@Nullable Boolean t) {
                // A request goes out for every callback, including null, which is sent as status
                // false.
                ExtendedSettingProtocols.ToggleSettingReq req = new ExtendedSettingProtocols.ToggleSettingReq();
                // The uid is read at send time rather than when the item was filled.
                req.uid = new Uint32(LoginUtil.getUid());
                req.status = t != null ? t : false;
                // The reply is only logged with its result code; it does not change the switch,
                // even when the result is nonzero.
                CoreManagerBase.getEntCore().sendAsFlowable(ExtendedSettingProtocols.ConfigUpdateRsp.class, req)
                        .subscribe(new Consumer<ExtendedSettingProtocols.ConfigUpdateRsp>() {
                            @Override
                            public void accept(ExtendedSettingProtocols.ConfigUpdateRsp configUpdateRsp) throws Exception {
                                MLog.error(TAG, "返回的结果：" + configUpdateRsp.result.intValue());
                            }
                        }, RxUtils.errorConsumer(TAG));
            }
        });
        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            ExtendedSettingProtocols.ConfigQueryReq req = new ExtendedSettingProtocols.ConfigQueryReq();
            req.uid = new Uint32(uid);
            // The reply is moved to the main thread before it touches the item.
            CoreManagerBase.getEntCore().sendAsFlowable(ExtendedSettingProtocols.ToggleSettingRsp.class, req)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ExtendedSettingProtocols.ToggleSettingRsp>() {
                        @Override
                        public void accept(ExtendedSettingProtocols.ToggleSettingRsp rsp) throws Exception {
                            // Only a zero result applies rsp.status; any other result or an error
                            // is just logged and leaves the switch as it is.
                            if (rsp.result.intValue() == 0) {
                                MLog.info(TAG, "status's value is: " + rsp.status);
                                item.isCheck().set(rsp.status);
                            } else {
                                MLog.error(TAG, "PQueryMomentPushNoticeStatusRes request fail");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, "PQueryMomentPushNoticeStatusRes error message：" + throwable);
                        }
                    });
        }
        // The switch is set off here whether or not the user is logged in, and a successful query
        // reply replaces it with the reported value.
        item.isCheck().set(false);
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
