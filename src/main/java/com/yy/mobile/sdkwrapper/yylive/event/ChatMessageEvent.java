/*
 * One chat message: sender uid, nickname and text, plus sid, subSid and op passed to ChannelInfo2.
 * Every field is set once in the constructor and only read through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 发言消息（一条）
 */
public class ChatMessageEvent extends ChannelInfo2{
    //发送方的uid
    private final long fromUid;
    //昵称
    private final String nick;
    //文字内容
    private final String text;

    public ChatMessageEvent(long sid, long subSid, String op, long fromUid, String nick, String text) {
        super(sid, subSid, op);
        this.fromUid = fromUid;
        this.nick = nick;
        this.text = text;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getNick() {
        return nick;
    }

    public String getText() {
        return text;
    }
}
