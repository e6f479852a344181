/*
 * Handles the anchor artistic-works query. reqAnchorArtisticWork packs its arguments into a
 * request and sends it. The reply later arrives as a ProtocolWrapper on the event bus, where
 * onReceive filters it and re-posts it as a QueryAnchorArtisticWorksEvent. The constructor
 * registers the request/response pair with the protocol registry and adds the instance to
 * CoreManager. onReceive only gets events after onEventBind has wired the binder, and
 * onEventUnBind detaches it.
 */
package com.garvato.core.userproduct;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.QueryAnchorArtisticWorksEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = UserProductCore.class)
public class UserProductCoreImpl extends AbstractBaseCore implements EventCompat, UserProductCore {

    private static final String TAG = "UserProductCoreImpl";

    private EventBinder eventBinder;

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        // Every ProtocolWrapper passes through here. Only a protocol with max type 3110 and min
        // type 902 is the artistic-works response, so the cast below is only reached after both
        // checks pass.
        if (protocol.getMaxType().equals(UserProductProtocols.UserProductTypes.maxType)
                && protocol.getMinType().equals(UserProductProtocols.QueryAnchorArtisticWorksRsp.minType)) {
            UserProductProtocols.QueryAnchorArtisticWorksRsp resp = (UserProductProtocols.QueryAnchorArtisticWorksRsp) protocol;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "PQueryAnchorArtisticWorksRsp" + resp.toString());
            }
            // The unsigned wire fields are converted to Java int and long for listeners. serverCtx
            // is passed on so a caller can send it back as the paging context of the next request.
            EventBus.getDefault().post(new QueryAnchorArtisticWorksEvent(resp.result.intValue(), resp.anchorId.longValue(), resp.endFlag.intValue(),
                    resp.serverCtx, resp.recordList, resp.extendInfo));
        }
    }

    /**
     * 请求主播精品物
     */
    @Override
    public void reqAnchorArtisticWork(long anchorId, int count, int sortType, String serverCtx) {
        UserProductProtocols.QueryAnchorArtisticWorksReq queryAnchorArtisticWorksReq = new UserProductProtocols.QueryAnchorArtisticWorksReq();
        // extendInfo is not filled here, so the request is sent with the empty map it was created
        // with.
        queryAnchorArtisticWorksReq.anchorId = new Uint32(anchorId);
        queryAnchorArtisticWorksReq.count = new Uint32(count);
        queryAnchorArtisticWorksReq.sortType = new Uint32(sortType);
        queryAnchorArtisticWorksReq.serverCtx = serverCtx;
        sendEntRequest(queryAnchorArtisticWorksReq);
        MLog.info(TAG, "reqAnchorArtisticWork " + queryAnchorArtisticWorksReq.toString());
    }

    public UserProductCoreImpl() {
        // Registers the request and response classes with EntProtocolRegistry when the instance is
        // built, before any request can be sent from it.
        UserProductProtocols.registerProtocols();
        CoreManager.addClient(this);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created on the first bind and reused on later ones. Its bindEvent ignores
        // repeat calls while it is already bound.
        if (eventBinder == null) {
            eventBinder = new UserProductCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
