/*
 * Callback contract that hands a channel event to its receiver as one string.
 */
package com.garvato.core.channel;

public interface ChannelEventListener
{
	void onEvent(String event);
}
