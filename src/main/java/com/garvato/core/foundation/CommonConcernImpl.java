/*
 * Sends concern-detail requests for a list of user ids, and turns the matching relation responses
 * into UidMappings events on the event bus. The constructor registers the instance with
 * CoreManager and registers the protocol classes so that replies can be decoded. onEventBind
 * creates the generated binder lazily and subscribes it, and from then on ProtocolWrapper events
 * reach onReceive until onEventUnBind.
 */
package com.garvato.core.foundation;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.foundation.data.UidMappings;

import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = CommonConcernService.class)
public class CommonConcernImpl extends AbstractBaseCore implements EventCompat, CommonConcernService {

    /**
     * Created on the first bind and kept afterwards, so later bind and unbind cycles reuse the
     * same binder.
     */
    private EventBinder eventBinder;

    public CommonConcernImpl() {
        CoreManager.addClient(this);
        CommonConcernProtocols.registerProtocols();
    }



    @Override
    public void requestCommonConcernInfo(List<Long> concernUids) {
        // A null or empty list sends nothing.
        if(concernUids == null || concernUids.size() <= 0){
            return;
        }
        CommonConcernProtocols.ConcernDetailRequest ccDetailReq = new CommonConcernProtocols.ConcernDetailRequest();
        List<Uint32> uintArray = new ArrayList<Uint32>();
        // Each Long is wrapped as a Uint32 in input order; for example, [5, 9] becomes a
        // two-element list carrying 5 and 9.
        for (int i = 0; i < concernUids.size(); i++){
            uintArray.add(new Uint32(concernUids.get(i).longValue()));
        }
        ccDetailReq.userIds = uintArray;
        sendEntRequest(ccDetailReq);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper data) {
        // Every wrapped protocol posted on the bus arrives here, and the cast below relies on the
        // pair of service type and RelationResponse min type to identify a relation response.
        TypeRangeProvider typeProvider = data.getProtocol();
        if (typeProvider.getMaxType().equals(CommonConcernProtocols.ConcernServiceType.serviceType) && typeProvider.getMinType().equals(CommonConcernProtocols.RelationResponse.MIN_TYPE)) {
            CommonConcernProtocols.RelationResponse response = (CommonConcernProtocols.RelationResponse)typeProvider;
            EventBus.getDefault().post(new UidMappings(response.wrapRelation(), response.wrapTips()));
            // The verbose line is written only when the log level is not above verbose.
            if(!MLog.isLogLevelAboveVerbose()){
                MLog.verbose("ICommonConcernImpl", " onReceive  UserRelationResp ");
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(eventBinder == null){
            eventBinder = new CommonConcernImpl$$EventBinder();
        }
        // bindEvent subscribes only when its invoke flag changes from false to true, so repeated
        // binds add no duplicate subscription.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when the instance was never bound, because the binder is created only in
        // onEventBind.
        if(eventBinder != null)
            eventBinder.unBindEvent();
    }
}
