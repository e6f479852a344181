/*
 * Feeds replayed chat into the same path as live chat. Each ChannelMessagesEvent is unpacked, and
 * every message in it is copied and posted as a ChannelMessageHolder. Binding goes through a
 * lazily created binder: it is attached after the base binding in onEventBind and released in
 * onEventUnBind.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder;
import com.garvato.core.channel.ChannelMessage;

import java.util.List;

public class PublicChatRecordModel extends PublicChatBaseModel implements EventCompat {

    public PublicChatRecordModel() {
    }

    @BusEvent(sync = true)
    public void updateReplayCurrentMessage(ChannelMessagesEvent messagesEvent){
        List<ChannelMessage> channelMessagesEvent = messagesEvent.getChannelMessagesList();
        for (ChannelMessage channelMsg:channelMessagesEvent) {
            // The holder wraps the copy, not the instance in the event's list.
            channelMsg = channelMsg.getInstanceCopy();
            EventBus.getDefault().post(new ChannelMessageHolder(channelMsg));
        }
    }

    private EventBinder eventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused on every later bind.
        if (eventBinder == null) {
            eventBinder = new PublicChatRecordModel$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing here beyond the base call.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
