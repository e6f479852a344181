/*
 * Callback invoked at the moment an animation starts to play.
 */
package com.yy.mobile.ui.basicfunction.livenotice.animation;

/**
 * 动画开始播放时的回调。
 */
public interface AnimationStartListener {
    void onStartAnimation();
}
