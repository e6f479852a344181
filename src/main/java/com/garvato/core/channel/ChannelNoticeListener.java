/*
 * Callback contract that hands a channel notice to its receiver as one string.
 */
package com.garvato.core.channel;

public interface ChannelNoticeListener
{
	void onNotice(String notice);
}
