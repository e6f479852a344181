/*
 * Callback pair signalling that danmu display was shown or hidden.
 */
package com.yy.mobile.ui.basicgunview.items;

public interface DanmuStateCallback {
    /**
     * 显示弹幕
     */
    void onShow();

    /**
     * 隐藏弹幕
     */
    void onHide();
}
