/*
 * Immutable holder pairing a SpannableStringBuilder with a user uid.
 */
package com.yy.mobile.plugin.main.events;

import android.text.SpannableStringBuilder;

/**
 * 富文本消息
 */
public final class SpannableMessage {
    /**
     * 富文本消息
     */
    private final SpannableStringBuilder msg;

    /**
     * 用户yyUId
     */
    private final long mUid;

    /**
     * @param msg 富文本消息
     * @param uid 用户yyUId
     */
    public SpannableMessage(SpannableStringBuilder msg, long uid){
        // SpannableStringBuilder is mutable and kept by reference, so edits made through getMsg
        // change the text seen by every holder of this message.
        this.msg = msg;
        mUid = uid;
    }

    /**
     * 富文本消息
     */
    public SpannableStringBuilder getMsg() {
        return msg;
    }

    /**
     * 用户yyUId
     */
    public long getUid() {
        return mUid;
    }
}
