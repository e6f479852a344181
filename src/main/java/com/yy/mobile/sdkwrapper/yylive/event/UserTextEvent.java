/*
 * Text message from one user: subchannel id, uid, nickname, text and an extInfos SparseArray.
 * Unlike props in PropsEvent, extInfos has no fallback, so it can be null.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.util.SparseArray;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

/**
 * 用户文字发言事件
 */
public class UserTextEvent extends ChannelInfo2 {
    // 用户昵称
    private final String nickname;
    // 发言内容
    private final String text;

    private final SparseArray<byte[]> extInfos;

    /**
     * Set from the fifth constructor argument; the subSid passed to ChannelInfo2 is separate, and
     * getSubSid returns this one.
     */
    private final long subsid;
    private final long uid;

    public UserTextEvent(long sid, long subSid, String op, long subsid, long uid,
                         String nickname, String text,android.util.SparseArray<byte[]> extInfos) {
        super(sid, subSid, op);
        this.subsid = subsid;
        this.uid = uid;
        this.nickname = nickname;
        this.text = text;
        // Stored by reference with no null check, so getExtInfos may return null.
        this.extInfos = extInfos;
    }


    public long getSubSid() {
        return subsid;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }

    public SparseArray<byte[]> getExtInfos() {
        return extInfos;
    }
}
