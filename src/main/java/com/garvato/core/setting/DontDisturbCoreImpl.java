/*
 * Manages the user's do-not-disturb switch over the ent protocol channel. The query and update
 * methods build SettingProtocols requests and send them with sendEntRequest; replies arrive later
 * in onReceive, which posts EnableEvent or ResultEvent on PluginBus and caches the queried status.
 * Replies and connection changes reach this object only after onEventBind has bound its
 * EventBinder. When the service connection becomes ready and a user is logged in, the status is
 * queried again.
 */
package com.garvato.core.setting;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.plugin.main.events.EnableEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ResultEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.TypeRangeProvider;

/**
 * 免打扰
 */

@DartsRegister(dependent = DontDisturbCore.class)
public class DontDisturbCoreImpl extends AbstractBaseCore implements EventCompat, DontDisturbCore {
    private static final String TAG = "DontDisturbCoreImpl";
    private EventBinder eventBinder;
    /**
     * Cached status, 0 until a query reply with result 0 replaces it; update replies never touch
     * it, so it changes only after a later query.
     */
    private long dontDisturbStatus = 0;//关闭免打扰

    public DontDisturbCoreImpl() {
        // Registers the four do-not-disturb packet types with EntProtocolRegistry before any
        // request is sent.
        CoreManager.addClient(this);
        SettingProtocols.registerProtocols();
    }

    /**
     * 免打扰查询
     *
     * @param uid
     */
    @Override
    public void queryDontDisturbStatus(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryDontDisturbStatus,uid=%d", uid);
        }
        SettingProtocols.QueryDontDisturbStatusReq pushStatusReq = new SettingProtocols.QueryDontDisturbStatusReq();
        // The answer comes back later through onReceive as a query reply, not as a return value.
        pushStatusReq.uid = new Uint32(uid);
        sendEntRequest(pushStatusReq);
    }

    /**
     * 免打扰设置
     *
     * @param status
     */
    @Override
    public void updateDontDisturbSetting(int status) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateDontDisturbSetting,status=%d", status);
        }
        SettingProtocols.UpdateDontDisturbReq req = new SettingProtocols.UpdateDontDisturbReq();
        // Per the request's field comment, 0 means off and 1 means on; the outcome arrives in
        // onReceive and is reposted as a ResultEvent.
        req.status = new Uint32(status);
        sendEntRequest(req);
    }

    /**
     * 获取免打扰设置
     *
     * @return 0-关闭， 1-开启
     */
    @Override
    public long getDonDisturbSetting() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mDontDisturbStatus=%d", dontDisturbStatus);
        }
        return dontDisturbStatus;
    }


    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        // Packets from other services pass through untouched; minType then tells the query reply
        // (4) from the update reply (2).
        if (protocol.getMaxType().equals(SettingProtocols.SettingServiceType.serviceId)) {
            if (protocol.getMinType().equals(SettingProtocols.QueryDontDisturbStatusRsp.minType)) {
                final SettingProtocols.QueryDontDisturbStatusRsp pushStatusRsp = (SettingProtocols.QueryDontDisturbStatusRsp) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "QueryDontDisturbStatusRsp,result=%d,status=%d", pushStatusRsp.result.longValue()
                            , pushStatusRsp.status.longValue());
                }
                // EnableEvent carries the raw result and is posted whatever that result is; status
                // 1 maps to true, and any other value, such as 0, maps to false.
                PluginBus.INSTANCE.get().post(new EnableEvent(pushStatusRsp.result.longValue()
                        , pushStatusRsp.status.longValue() == 1 ? true : false));
                // Only a zero result counts as success and is cached.
                if (pushStatusRsp.result.longValue() == 0) {
                    dontDisturbStatus = pushStatusRsp.status.longValue();
                }
            }else if (protocol.getMinType().equals(SettingProtocols.UpdateDontDisturbRsp.minType)) {
                final SettingProtocols.UpdateDontDisturbRsp rsp = (SettingProtocols.UpdateDontDisturbRsp) protocol;
                PluginBus.INSTANCE.get().post(new ResultEvent(rsp.result.longValue()));
            }
        }
    }


    @BusEvent(sync = true)
    public void onSvcConnectChange(ConnectStateWrapper event) {
        if (event.getState() == IEntClient.SvcConnectState.STATE_READY) {
            // Needs a logged-in user with a positive uid, and the query goes through whichever
            // DontDisturbCore CoreFactory returns.
            if (LoginUtil.isLogined() && LoginUtil.getUid() > 0) {
                CoreFactory.getCore(DontDisturbCore.class).queryDontDisturbStatus(LoginUtil.getUid());
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onSvcConnectChange,queryDontDisturbStatus");
                }
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused, so rebinding goes through the same instance.
        if (eventBinder == null) {
            eventBinder = new DontDisturbCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped when onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
