/*
 * Pairs a nickname with the buddy uid it belongs to; both are final and read through getters.
 */
package com.garvato.core.im.event;

/**
 * 昵称和ID
 *
 */
public final class NicknameArgs {
    private final String nickname;
    private final long buddyUid;

    public NicknameArgs(String nickname, long buddyUid) {
        this.nickname = nickname;
        this.buddyUid = buddyUid;
    }

    public String getNickname() {
        return nickname;
    }

    public long getBuddyUid() {
        return buddyUid;
    }
}
