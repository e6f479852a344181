package com.yy.mobile.smartrefresh.layout.listener;

/**
 * 动画结束监听
 *
 * Animation end listener.
 */

public interface AnimationEndListener {
    /* 动画结束 */
    void onAnimationEnd();
}
