/*
 * Callback that receives a scroll distance on both axes together with an alpha value.
 */
package com.heytap.yoli.feature.topic.ui.listener;

/**
 * @Desc 滑动代理
 */
public interface OnScrollListener {
    void onscroll(int distanceX, int distanceY, float alpha);
}
