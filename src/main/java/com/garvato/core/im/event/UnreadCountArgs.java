/*
 * Holds one unread count, fixed at construction and returned by getCurrentUnreadCount.
 */
package com.garvato.core.im.event;

/**
 * IM未读消息计数
 *
 */
public final class UnreadCountArgs {
    private final int unreadCount;

    public UnreadCountArgs(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getCurrentUnreadCount() {
        return unreadCount;
    }
}
