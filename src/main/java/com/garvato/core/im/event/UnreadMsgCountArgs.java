/*
 * Immutable pair of a buddy id and that buddy's unread message count, with a readable toString.
 */
package com.garvato.core.im.event;

/**
 * 查询未读消息
 *
 */
public final class UnreadMsgCountArgs {
    private final long buddyId;
    private final int unreadMsgCount;

    public UnreadMsgCountArgs(long buddyId, int unreadMsgCount) {
        this.buddyId = buddyId;
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public long getBuddyId() {
        return buddyId;
    }

    /**
     * Builds the text from both fields under the label QueryUnreadMsgCountEventArgs; buddyId 42
     * with 3 unread gives QueryUnreadMsgCountEventArgs{unreadMsgCount=3, buddyId=42}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QueryUnreadMsgCountEventArgs{");
        sb.append("unreadMsgCount=").append(unreadMsgCount);
        sb.append(", buddyId=").append(buddyId);
        sb.append('}');
        return sb.toString();
    }
}
