/*
 * Carries a text message for one target uid, plus the sid and context from ChannelSidInfo, for
 * sendChannelOneChatOne.
 */
package com.garvato.core.basechannel;

public class ChannelOneToOneMessage extends ChannelSidInfo {

    public long mToUid;

    public String message;

    public ChannelOneToOneMessage(long toUid, String message) {

        mToUid = toUid;
        this.message = message;

    }
}
