/*
 * Turns broadcast-group request packets into join or leave calls on the group subscription
 * service. The constructor registers the instance with CoreManager and registers the protocol
 * classes. onEventBind attaches the generated binder, which delivers each ProtocolWrapper to
 * onReceive. onReceive keeps only packets whose max and min types match the request, logs them and
 * hands type, group type and group id to onBcGroupReq, which calls joinGroup or leaveGroup on
 * ProtocolService.Provider2. onMobileServiceResult wraps a result code in a response packet and
 * sends it through sendEntRequest.
 */
package com.garvato.core.broadcastgroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.sdkwrapper.servicespi.ProtocolService;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.Map;

@DartsRegister(dependent = PComSubBcGroupCore.class)
public class PComSubBcGroupImpl extends AbstractBaseCore implements EventCompat, PComSubBcGroupCore {

    public static final String TAG = "PComSubBcGroupImpl";

    /**
     * Request type values matched in onBcGroupReq; they have to agree with the type field decoded
     * into PComSubBcGroupReq.
     */
    private final int joinType = 1;
    private final int leaveType = 0;

    /**
     * Created lazily on the first onEventBind and reused across later bind and unbind cycles.
     */
    private EventBinder eventBinder;

    public PComSubBcGroupImpl() {
        CoreManager.addClient(this);
        PComSubBcGroupProtocol.registerProtocols();
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new PComSubBcGroupImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
        super.onEventBind();
    }

    @Override
    public void onEventUnBind() {
        // The guard covers an unbind that comes before any bind, when no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
        super.onEventUnBind();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper data) {
        TypeRangeProvider protocol = data.getProtocol();
        // Both type checks must pass before the cast below; packets with another max type, or with
        // the response min type, fall through untouched.
        if (protocol.getMaxType().equals(PComSubBcGroupProtocol.MaxTypes.maxType))
        {
            if (protocol.getMinType().equals(PComSubBcGroupProtocol.MinTypes.reqType))
            {//usp req
                PComSubBcGroupProtocol.PComSubBcGroupReq req = (PComSubBcGroupProtocol.PComSubBcGroupReq)protocol;
                MLog.info(TAG, "rsp : " + req.toString());
                onBcGroupReq(req.type.intValue(), req.groupType, req.groupId, req.extendsInfo);
            }
        }
    }

    /**
     * Type 1 joins, 0 leaves, and any other value does nothing, including the -1 a request keeps
     * when its type was never decoded. Group type and id arrive as strings and are turned into
     * longs with StringUtils.safeParseLong, e.g. "12" and "3456" become 12 and 3456.
     */
    private void onBcGroupReq(int type, String groupType, String groupId, Map<String, String> extendInfo) {
        if (type == joinType) {
            joinGroup(StringUtils.safeParseLong(groupType), StringUtils.safeParseLong(groupId));
        } else if (type == leaveType) {
            leaveGroup(StringUtils.safeParseLong(groupType), StringUtils.safeParseLong(groupId));
        }
    }

    private void joinGroup(long type, long id) {
        ProtocolService.Provider2.get().joinGroup(type, id);
    }

    private void leaveGroup(long type, long id) {
        ProtocolService.Provider2.get().leaveGroup(type, id);
    }

    /**
     * Builds a response whose result carries the given code; extendsInfo stays null here and is
     * replaced by an empty map when the response is serialized.
     */
    private void onMobileServiceResult(int code) {
        PComSubBcGroupProtocol.PComSubBcGroupResp resp = new PComSubBcGroupProtocol.PComSubBcGroupResp();
        resp.result = new Uint32(code);
        MLog.info(TAG, "resp:" + resp.toString());
        sendEntRequest(resp);
    }
}
