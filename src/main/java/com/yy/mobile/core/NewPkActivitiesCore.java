/*
 * Declares the PK activities service: two subscriptions to pushed messages, split by message base
 * type, and two request calls that each return a Flowable of a protobuf response.
 */
package com.yy.mobile.core;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.garvato.core.CoreService;
import com.garvato.core.ent.protos.EntMessageBase;
import com.garvato.core.mobilelive.MobileLiveMessage;

import io.reactivex.Flowable;

/**
 * PK模块api接口
 */
public interface NewPkActivitiesCore extends CoreService {

    <T extends MobileLiveMessage> Flowable<T> getNotification(Class<T> messageClz);

    <T extends EntMessageBase> Flowable<T> getNotificationNew(final Class<T> messageClz);

    Flowable<Activity.PickRsp> pickReq(Long actId, String groupId, Long aid);

    Flowable<Activity.PickInfoRsp> pickInfoReq();
}
