/*
 * Implements the PK activities core by passing both notification subscriptions to the base core's
 * broadcast registration and turning the two pick calls into ent requests. Each request method
 * builds a new protobuf request object, copies its arguments into the request's fields and returns
 * the Flowable from sendEntRequest, typed to the matching response class.
 */
package com.yy.mobile.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.EntMessageBase;
import com.garvato.core.mobilelive.MobileLiveMessage;

import io.reactivex.Flowable;

@DartsRegister(dependent = NewPkActivitiesCore.class)
public class INewPkActivitiesCoreImpl extends AbstractBaseCore implements NewPkActivitiesCore {

    @Override
    public <T extends MobileLiveMessage> Flowable<T> getNotification(Class<T> messageClz) {
        return registerBroadcast(messageClz);
    }

    @Override
    public <T extends EntMessageBase> Flowable<T> getNotificationNew(final Class<T> messageClz) {
        return registerBroadcast(messageClz);
    }

    @Override
    public Flowable<Activity.PickRsp> pickReq(Long actId, String groupId, Long aid) {
        Activity.PickReq req = new Activity.PickReq();
        req.actId = actId;
        req.groupId = groupId;
        req.aid = aid;
        return sendEntRequest(Activity.PickRsp.class, req);
    }

    @Override
    public Flowable<Activity.PickInfoRsp> pickInfoReq() {
        // The pick info request is sent with no fields set; only the response class passed to
        // sendEntRequest differs from pickReq.
        Activity.PickInfoReq req = new Activity.PickInfoReq();
        return sendEntRequest(Activity.PickInfoRsp.class, req);
    }
}
