/*
 * Delivers two event types to a UserInfoView. RoomInfo from the default EventBus goes to
 * onQueryAnchorRoomId, and UserMedalListEvent from the plugin bus named plugin_pluginunionlive
 * goes to onPQueryShowedMedalRsp. Both consumers drop events while the invoke flag is cleared.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import com.duowan.mobile.entlive.events.UserMedalListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.RoomInfo;

public class UserInfoView$$EventBinder extends EventProxy<UserInfoView>
{
    public UserInfoView$$EventBinder() 
    {
    }
    public void projectEventConsume(Object p) 
    {
        if(!invoke.get()){
            return;
        }
        if(p instanceof RoomInfo) {
        	target.onQueryAnchorRoomId((RoomInfo)p);
            return;
        }
    }
    public void pluginEventConsume(Object p) 
    {
        if(!invoke.get()){
            return;
        }
        if(p instanceof UserMedalListEvent) {
        	target.onPQueryShowedMedalRsp((UserMedalListEvent)p);
            return;
        }
    }
    public void bindEvent(UserInfoView target)
    {
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(RoomInfo.class,true).subscribe(mProjectConsumer));
            // The medal subscription is added only when that plugin bus exists and is an EventBus;
            // without it the view still gets RoomInfo but no medal replies.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(UserMedalListEvent.class,true,true).subscribe(mPluginConsumer));
            }
        }
    }
}
