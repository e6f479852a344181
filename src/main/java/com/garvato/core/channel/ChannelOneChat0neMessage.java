package com.garvato.core.channel;

/**
 * A one-to-one (private) chat message inside a channel: text from formUid/formNickname to
 * toUid/toNickname.
 */
public class ChannelOneChat0neMessage extends ChannelMessage {
    public long formUid;
    public String formNickname = "";
    public long toUid;
    public String toNickname = "";
    /** Set once the chat list has shown the safety notice under this message. */
    public boolean isShowYYSafeNotice;

    @Override
    public String toString() {
        return "ChannelOneChat0neMessage{formUid=" + formUid + ", formNickname=" + formNickname + ", toUid="
                + toUid + ", toNickname=" + toNickname + ", text=" + text + '}';
    }
}
