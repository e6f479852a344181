/*
 * Extension info for chat speakers, held as a public, mutable list of ChatUserInfo. Each
 * ChatUserInfo extends Marshallable and holds the speaker's sid, uid, nickname, text and a
 * SparseArray of extra byte arrays keyed by int.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

import java.util.List;

/**
 * 扩展信息
 */
public class ExtInfoEvent extends ChannelInfo2{
    //发言用户信息
    public List<ChatUserInfo> userInfos;

    public ExtInfoEvent(long sid, long subSid, String op,  List<ChatUserInfo> userInfos) {
        super(sid, subSid, op);
        // Stored as given, null included; the field is public and non-final.
        this.userInfos = userInfos;
    }

    /**
     * extInfos starts as an empty SparseArray, so it is non-null unless reassigned.
     */
    public static class ChatUserInfo extends com.bratevik.base.Marshallable {
        /** 发言方子ID */
        public long sid;
        /** 发言的uid */
        public long uid;
        /** 发言方昵称 */
        public String nickname;
        /** 发言内容 */
        public String text;
        /** 扩展信息*/
        public android.util.SparseArray<byte[]> extInfos = new android.util.SparseArray<byte[]>();
    }

}
