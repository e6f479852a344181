/*
 * Routes bus events to the edit-profile screen's handlers. bindEvent records the target and
 * subscribes the shared project consumer to six event types on the default EventBus.
 * projectEventConsume receives each delivered object, checks its type and calls the matching
 * handler on the target, but only while the invoke flag is set.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.main.events.EditUserRspEvent;
import com.yy.mobile.plugin.main.events.ArtistInfoResult;

public class EditProfileActivity$$EventBinder extends EventProxy<EditProfileActivity> {
    @Override
    public void projectEventConsume(Object o) {
        // Events are dropped unless bindEvent has set the invoke flag. The checks are separate
        // ifs, not else-if, so an object matching several types would reach each matching handler.
        if (invoke.get()) {
            if (o instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo((UserInfoLoadResult)o);
            }
            if (o instanceof ArtistInfoResult) {
                target.onQueryUserArtistNameInfo((ArtistInfoResult)o);
            }
            if (o instanceof ModifyPwdKickOffEvent) {
                target.onModifyPwdKickOff((ModifyPwdKickOffEvent)o);
            }
            if (o instanceof RequestProfileEvent) {
                target.onRequestProfile((RequestProfileEvent)o);
            }
            if (o instanceof ResultCidShortCid) {
                target.onGetChannelIdByUidRsp((ResultCidShortCid)o);
            }
            if (o instanceof EditUserRspEvent) {
                target.onRequstEditUserRsp((EditUserRspEvent)o);
            }
        }
    }

    @Override
    public void bindEvent(EditProfileActivity targetObject) {
        // compareAndSet lets only the first call register. A repeat bindEvent while bound changes
        // nothing, so subscriptions are not doubled. Each subscription is kept in
        // mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            target = targetObject;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ArtistInfoResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ModifyPwdKickOffEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ResultCidShortCid.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(EditUserRspEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
