/*
 * Sends paged subscription-list queries and turns matching responses into ObjectListPageEvent
 * posts on the plugin bus. The constructor registers the instance with CoreManager and registers
 * the request/response protocol pair. queryCommonSubscribeList builds and sends a
 * QueryListRequest. Replies reach onReceive through the generated event binder once onEventBind
 * has run, and onReceive filters them by service id and response type.
 */
package com.garvato.core.commonsubscribe;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ObjectListPageEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = CommonSubscribeService.class)
public class CommonSubscribeImpl extends AbstractBaseCore implements EventCompat, CommonSubscribeService {
    private static final String TAG = "CommonSubscribeImpl";
    private EventBinder eventBinder;

    public CommonSubscribeImpl() {
        CoreManager.addClient(this);
        CommonSubscribeProtocols.registerProtocols();
    }

    @Override
    public void queryCommonSubscribeList(long uid, long objectid, int pageNo, int pageSize) {
        CommonSubscribeProtocols.QueryListRequest req = new CommonSubscribeProtocols.QueryListRequest();
        req.uid = Uint32.toUInt(uid);
        req.objectId = Uint32.toUInt(objectid);
        // pageNo is zero-based and is turned into an item offset. For example, pageNo 2 with
        // pageSize 20 sends offset 40, and page 0 starts at offset 0.
        req.pageOffset = Uint32.toUInt(pageNo * pageSize);
        req.pageSize = Uint32.toUInt(pageSize);
        sendEntRequest(req);
        MLog.info(TAG, "kelvin CommonSubscribeImpl queryCommonSubscribeList uid = " + uid + " objectid = " + objectid + " pageNo = " + pageNo + " pageSize = " + pageSize);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        // The max type (service id) and the min type must both match before the cast below. Any
        // other protocol arriving on the bus is ignored.
        if (protocol.getMaxType().equals(CommonSubscribeProtocols.CommonSubscribeServiceType.SERVICE_ID)) {
            if (protocol.getMinType().equals(CommonSubscribeProtocols.QueryListResponse.RESPONSE_MIN_TYPE)) {
                CommonSubscribeProtocols.QueryListResponse response = (CommonSubscribeProtocols.QueryListResponse) protocol;
                // Unsigned wire fields are converted with intValue or longValue so that the event
                // carries Java primitives.
                PluginBus.INSTANCE.get().post(new ObjectListPageEvent(
                        response.result.intValue(),
                        response.uid.longValue(),
                        response.objectId.longValue(),
                        response.pageOffset.intValue(),
                        response.pageSize.intValue(),
                        response.entries,
                        response.totalCount.intValue(),
                        response.extendInfo
                ));
                MLog.info(TAG, "kelvin onQueryCommonSubscribeListRsp " + response.result + response.toString());
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and then reused across later unbind and rebind cycles.
        if (eventBinder == null) {
            eventBinder = new com.garvato.core.commonsubscribe.CommonSubscribeImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind is a no-op, because the binder does not exist yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
