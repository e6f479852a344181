/*
 * Single-method callback that the feedback dialogs invoke when the user taps their contact-service
 * entry.
 */
package com.yy.mobile.ui.utils.dialog;

/**
 * <p>描述：点击跳转到反馈中心的回调接口</p>
 *
 */
public interface FeedbackCenterListener {
    void gotoFeedbackServerCenter();
}
