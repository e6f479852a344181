package com.yy.mobile.ui.basicgunview.callback;

import com.yy.mobile.ui.basicgunview.danmuopengl.message.DanmuMessage;

/**
 * Intro:弹幕点击
 */
public interface GunClickListener {
    /**
     * Callback taking the clicked DanmuMessage; click handling goes here.
     */
    void setOnClickListener(DanmuMessage gunView);
}
