package com.yy.mobile.ui.basicgunview.callback;

import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;

/**
 * Intro:弹幕点击
 */
public interface GunClickListener {
    /**
     * Callback taking the clicked TextItem; click handling goes here.
     */
    void setOnClickListener(TextItem gunView);
}
