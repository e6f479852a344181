package com.garvato.liveevent.channel;

/**
 * Posted on the live bus just before the viewer leaves the channel.
 */
public final class PreLeaveChannelEvent {
}
