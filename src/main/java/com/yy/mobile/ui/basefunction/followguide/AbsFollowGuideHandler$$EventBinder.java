/*
 * Subscribes AbsFollowGuideHandler to three events on the default EventBus and forwards each by
 * type: AnchorFriendList to onQueryBookAnchorBatchResult, ChannelInfoEvent to leaveCurrentChannel
 * and ChatInputSwitchEvent to onChatInputSwitch.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;

public class AbsFollowGuideHandler$$EventBinder extends EventProxy<AbsFollowGuideHandler>{

    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped instead of being delivered to
        // target.
        if (invoke.get()) {
            if (event instanceof AnchorFriendList) {
                target.onQueryBookAnchorBatchResult((AnchorFriendList)event);
			}
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent)event);
			}
            if (event instanceof ChatInputSwitchEvent) {
                target.onChatInputSwitch((ChatInputSwitchEvent)event);
			}
        }
   }

    @Override
    public void bindEvent(AbsFollowGuideHandler obj) {
        // Only the first bindEvent while invoke is false sets target and registers; each
        // subscription's Disposable is kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = obj;
			mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
