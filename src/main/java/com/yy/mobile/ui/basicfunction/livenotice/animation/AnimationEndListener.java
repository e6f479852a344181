/*
 * Callback fired once every effect of an animation has finished playing.
 */
package com.yy.mobile.ui.basicfunction.livenotice.animation;

/**
 * 动画的所有效果播放完毕的回调
 */
public interface AnimationEndListener {
    void endAnimatioan();
}
