/*
 * Callback contract for chat updates: gift messages, batches of added channel messages and merged
 * messages each arrive through their own method.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;

import java.util.Collection;

public interface ChatMessageListener {
	
	public void onGiftMessage(GiftChannelMessage message);
	
	/**
	 * The wildcard lets callers pass a collection of any ChannelMessage subtype.
	 */
	public void onMessagesAdded(Collection<? extends ChannelMessage> message);
	
	public void onMergeMessage(MergeChannelMessage mergeChannelMessage);
}
