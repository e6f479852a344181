/*
 * Channel broadcast that changes voice and text bans, including a flag that stops visitors from
 * sending text. It stores the operator uid, its own sid and subSid, and five booleans, each
 * returned by its own getter. The sid and subSid given to ChannelInfo2 are kept separately from
 * the ones stored here.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 频道禁言广播事件, 这是带有禁止游客发言的版本
 */
public class ForbidEvent extends ChannelInfo2 {
    //禁言操作人
    private final long uid;
    /**
     * Comes from the msid argument, not from the sid given to ChannelInfo2.
     */
    private final long sid;
    /**
     * Comes from subSid1, not from the subSid given to ChannelInfo2.
     */
    private final long subSid;

    //true - 禁止语音 false - 取消禁止语音
    private final boolean forbiddenToVoice;
    //true - 禁止聊天 false - 取消禁止聊天
    private final boolean forbiddenToText;
    //True - 设置开麦白名单 false - 删除开麦白名单
    private final boolean inSpeakWhiteList;
    //true  禁止所有文本消息  false  允许发消息
    private final boolean forbidAllTexts;
    //true  禁止游客发消息  false  允许游客发消息
    private final boolean forbidVisitorTexts;

    /**
     * forbiddenToText comes before forbiddenToVoice in the parameter list, the reverse of the
     * field order, so callers must pass the text flag first and the voice flag second.
     */
    public ForbidEvent(long sid, long subSid, String op,
                       long uid, long msid, long subSid1,
                       boolean forbiddenToText,
                       boolean forbiddenToVoice,
                       boolean inSpeakWhiteList,
                       boolean forbidAllTexts,
                       boolean forbidVisitorTexts) {
        super(sid, subSid, op);
        this.uid = uid;
        this.sid = msid;
        this.subSid = subSid1;
        this.forbiddenToText = forbiddenToText;
        this.forbiddenToVoice = forbiddenToVoice;
        this.inSpeakWhiteList = inSpeakWhiteList;

        this.forbidAllTexts = forbidAllTexts;
        this.forbidVisitorTexts = forbidVisitorTexts;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }
    public long getSubSid() {
        return subSid;
    }

    public boolean isForbiddenToVoice() {
        return forbiddenToVoice;
    }

    public boolean isForbiddenToText() {
        return forbiddenToText;
    }

    public boolean isInSpeakWhiteList() {
        return inSpeakWhiteList;
    }

    /**
     * Spelled isForbit, but it returns forbidAllTexts.
     */
    public boolean isForbitAllTexts() {
        return forbidAllTexts;
    }
    /**
     * Spelled isForbit, but it returns forbidVisitorTexts.
     */
    public boolean isForbitVisitorTexts() {
        return forbidVisitorTexts;
    }

}
