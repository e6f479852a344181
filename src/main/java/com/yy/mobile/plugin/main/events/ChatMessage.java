/*
 * Immutable chat message holding the speaker's uid, a nickname and the message text, all set by
 * the constructor.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 聊天消息
 */
public final class ChatMessage {
    /**
     * 发言人yyuid
     */
    private final long mUid;

    /**
     * 聊天消息
     */
    private final String mContent;

    private final String nick;

    /**
     * @param uid 发言人yyuid
     *
     * @param content 聊天消息
     */
    public ChatMessage(long uid, String nick, String content){
        // The constructor takes nick before content, and both are Strings, so callers that swap
        // them still compile.
        this.mUid = uid;
        this.nick = nick;
        mContent = content;
    }

    /**
     * 发言人yyuid
     */
    public long getUid() {
        return mUid;
    }

    /**
     * 聊天消息
     */
    public String getContent() {
        return mContent;
    }

    public String getNick() {
        return nick;
    }
}
