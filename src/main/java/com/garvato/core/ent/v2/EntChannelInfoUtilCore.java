package com.garvato.core.ent.v2;

/**
 * ChannelInfo util get interface
 */
public interface EntChannelInfoUtilCore {

    /**
     * The implementation here returns 0 when no current channel is known.
     */
    long getChannelInfoTopSid();

    long getChannelInfoSubSid();
}
