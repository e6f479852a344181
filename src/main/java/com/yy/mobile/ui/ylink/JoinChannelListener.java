/*
 * Callback pair that reports whether a start-live event occurred, with one method for each
 * outcome.
 */
package com.yy.mobile.ui.ylink;

public interface JoinChannelListener {
    /**
     * 有开播事件
     */
    void onGotoJoinChannelEvent();
    /**
     * 没有开播事件
     */
    void onNoJoinChannelEvent();
}
