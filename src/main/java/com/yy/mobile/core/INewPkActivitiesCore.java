/*
 * Declares a core service whose broadcast subscriptions and activity pick requests are all exposed
 * as RxJava Flowables, each typed by the message or response class the caller receives.
 */
package com.yy.mobile.core;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.garvato.core.CoreService;
import com.garvato.core.ent.protos.NanoMessageBase;
import com.garvato.core.mobilelive.MobileLiveBaseRequest;

import io.reactivex.Flowable;

public interface INewPkActivitiesCore extends CoreService {

    <T extends MobileLiveBaseRequest> Flowable<T> registerBroadcast2(Class<T> tClass);

    <T extends NanoMessageBase> Flowable<T> registerEntProtosBroadcast(Class<T> msgClass);

    Flowable<Activity.PickRsp> pick(Long actId, String groupId, Long aid);

    Flowable<Activity.PickInfoRsp> getPickInfo();
}
