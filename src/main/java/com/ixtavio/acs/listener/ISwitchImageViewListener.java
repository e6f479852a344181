package com.ixtavio.acs.listener;

/**
 * @Description : 广告轮播中切换图片监听
 */
public interface ISwitchImageViewListener {
    /**
     * 切换图片监听
     * @param isNext 是否下一张
     */
    void onSwitch(boolean isNext);
}
