/*
 * Keeps the user's push-notification status in step with the server over the ent channel and
 * handles a few unrelated app hooks. Request methods send SettingProtocols2 packets, and onReceive
 * decodes the replies, caches pushStatus on success and reposts update results on both PluginBus
 * and EventBus. The same handler turns MobileLiveProtocol anchor simple-auth replies into an
 * AnchorAuthResultEvent. Handlers run only after onEventBind binds the EventBinder, and a service
 * READY state with a logged-in user triggers a fresh query.
 */
package com.garvato.core.setting;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.AnchorAuthResultEvent;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.plugin.main.events.SetPageBackModeEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ResultUidStatus;
import com.yy.mobile.plugin.main.events.UidStatusResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.MobileLiveProtocol;

@DartsRegister(dependent = SettingCore.class)
public class SettingCoreImpl extends AbstractBaseCore implements EventCompat, SettingCore {
    private static final String TAG = "SettingCoreImpl";
    private EventBinder eventBinder;

    /**
     * Stays -1 until a query or update reply with result 0 stores its subId.
     */
    private long pushStatus = -1;
    /**
     * A plain flag that callers set and read; no protocol reply changes it.
     */
    private boolean pushChangeStatus;

    public SettingCoreImpl() {
        CoreManager.addClient(this);
        // Registers the SettingProtocols2 packet types before any request is sent.
        SettingProtocols2.registerProtocols();
    }

    @Override
    public void reqQueryPushStatus(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqQueryPushStatus,uid=%d", uid);
        }
        SettingProtocols2.SettingUidReq pushStatusReq = new SettingProtocols2.SettingUidReq();
        pushStatusReq.uid = new Uint32(uid);
        sendEntRequest(pushStatusReq);
    }

    @Override
    public void reqUpdatePushStatus(int status) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqUpdatePushStatus,status=%d", status);
        }
        SettingProtocols2.SettingUpdateReq req = new SettingProtocols2.SettingUpdateReq();
        // The requested status travels in the subId field; the reply comes back as a
        // SettingResultRsp in onReceive.
        req.subId = new Uint32(status);
        sendEntRequest(req);
    }

    @Override
    public long getPushStatus() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mPushStatus=%d", pushStatus);
        }
        return pushStatus;
    }

    @Override
    public boolean getPushChangeStatus() {
        return pushChangeStatus;
    }

    @Override
    public void setPushChangeStatus(boolean pushChangeStatus) {
        this.pushChangeStatus = pushChangeStatus;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        // Read up front for the anchor-auth branch below.
        Uint32 maxType = protocol.getMaxType();
        Uint32 minType = protocol.getMinType();
        if (protocol.getMaxType().equals(SettingProtocols2.SettingServiceId.settingServiceId)) {
            if (protocol.getMinType().equals(SettingProtocols2.SettingQueryRsp.minType)) {
                // The cast relies on the service id and minType matching above.
                final SettingProtocols2.SettingQueryRsp pushStatusRsp = (SettingProtocols2.SettingQueryRsp) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onQueryPushStatus,result=%d,uid=%d,status=%d", pushStatusRsp.result.longValue()
                            , pushStatusRsp.uid.longValue(), pushStatusRsp.subId.longValue());
                }
                // A nonzero result leaves the cached status unchanged.
                if (pushStatusRsp.result.longValue() == 0) {
                    pushStatus = pushStatusRsp.subId.longValue();
                }
            } else if (protocol.getMinType().equals(SettingProtocols2.SettingResultRsp.minType)) {
                final SettingProtocols2.SettingResultRsp rsp = (SettingProtocols2.SettingResultRsp) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "UpdatePushStausRsp,result=%d,uid=%d,status=%d", rsp.result.longValue(), rsp.uid.longValue(), rsp.subId.longValue());
                }
                // Both buses get the result, uid and subId, whether or not the update succeeded.
                PluginBus.INSTANCE.get().post(new ResultUidStatus(rsp.result.longValue(), rsp.uid.longValue(), rsp.subId.longValue()));
                EventBus.getDefault().post(new UidStatusResult(rsp.result.longValue(), rsp.uid.longValue(), rsp.subId.longValue()));
                if (rsp.result.longValue() == 0) {
                    pushStatus = rsp.subId.longValue();
                }
            }
        } else if (maxType.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_LIVE) && minType.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_SIMPLE_AUTH_RSP)) {
            MobileLiveProtocol.PAnchorSimpleAuthRsp rsp = (MobileLiveProtocol.PAnchorSimpleAuthRsp) protocol;
            boolean authResult = false;
            int result = rsp.result.intValue();
            // authResult ends up true only when extendInfo is non-empty, has no auth_result key
            // and result is 0. For example, {x=y} with result 0 gives true, while an empty map
            // with result 0 gives false.
            if (rsp.extendInfo != null && rsp.extendInfo.size() > 0) {
                if (rsp.extendInfo.containsKey("auth_result")) {
                    authResult = false;
                } else if (result == 0) {
                    authResult = true;
                }
            }
            AnchorAuthResultEvent event2 = new AnchorAuthResultEvent(authResult);
            PluginBus.INSTANCE.get().post(event2);
            MLog.info(TAG, "AnchorSimpleAuthRsp, rsp.result = " + rsp.result.intValue());
        }
    }


    @BusEvent(sync = true)
    public void onSvcConnectChange(ConnectStateWrapper event) {
        if (event.getState() == IEntClient.SvcConnectState.STATE_READY) {
            // Needs a logged-in user with a positive uid, and the query is sent through the
            // SettingCore that CoreFactory returns.
            if (LoginUtil.isLogined() && LoginUtil.getUid() > 0) {
                CoreFactory.getCore(SettingCore.class).reqQueryPushStatus(LoginUtil.getUid());
            }
        }
    }

    @Override
    public void delayCacheShrink() {
        // Cache shrinking is handed to the TaskScheduler with a delay of 30000 instead of running
        // at once.
        TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
            @Override
            public void run() {
                shrinkHttpCache();
            }
        }, 30000);
    }

    @Override
    public void setPageBackMode(String pageBackMode, String androidId, String appVersion) {
        // Only forwards the three values on PluginBus; nothing is stored here.
        PluginBus.INSTANCE.get().post(new SetPageBackModeEvent(pageBackMode, androidId, appVersion));
    }

    private void shrinkHttpCache() {
        // Both outcomes are only logged, so callers of delayCacheShrink get no result.
        HttpManager.instance().submitCacheShrinkRequest(new ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                MLog.info(TAG, "Http Cache Shrink done.");
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "Http Cache Shrink error.");
            }
        });
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across binds.
        if (eventBinder == null) {
            eventBinder = new SettingCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped if the object was never bound.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
