/*
 * Holds a success flag and a message together with a long extraTime, a long anchor id, a nickname
 * and an avatar URL string, all fixed at construction.
 */
package com.yy.mobile.plugin.main.model;

public final class ProfileResult {
    private final boolean success;
    private final String mMsg;
    private final long extraTime;
    private final long mAnchorId;
    private final String nickname;
    private final String avatarUrl;

    /**
     * The argument order puts extraTime before anchorId, while AnchorMsgResult takes anchorId
     * first; swapping them still compiles because both are long.
     */
    public ProfileResult(boolean success, String msg, long extraTime, long anchorId, String nickname, String avatarUrl) {
        this.success = success;
        this.mMsg = msg;
        this.extraTime = extraTime;
        this.mAnchorId = anchorId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public boolean getResult() {
        return success;
    }

    public String getMsg() {
        return mMsg;
    }

    public long getExtraTime() {
        return extraTime;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
