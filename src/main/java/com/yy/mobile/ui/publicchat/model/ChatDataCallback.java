/*
 * Receives chat updates: a whole collection of messages to show, one merged message to refresh,
 * and a gift message whose drawable needs updating.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;

import java.util.Collection;

/**
 * 公屏聊天数据更新回调
 **/
public interface ChatDataCallback {

    void setChatData(Collection<? extends ChannelMessage> channelMessages);
    void updateMergeMessage(MergeChannelMessage channelMessage);
    void updateGiftDrawable(GiftChannelMessage giftMessage);

}
