package com.yy.mobile.liveapi.layout;

import com.garvato.core.CoreService;

/**
 * 视频布局
 */
public interface VideoLayoutConfig extends CoreService {

    /**
     * 跨端约定好视频容器横纵比
     */
    float getVideoContainerRate();

    /**
     * 设置跨端约定好视频容器横纵比
     *
     * @param rate 容器宽高比
     */
    void setVideoContainerRate(float rate);

    /**
     * 获取礼物动画容器宽度
     *
     * @return 礼物容器的宽(<b>注意：并非礼物控制条的宽</b>）
     */
    int getGiftModuleWith();

    /**
     * 设置礼物动画容器宽度
     * @param with 礼物容器的宽(<b>注意：并非礼物控制条的宽</b>）
     */
    void setGiftModuleWith(int with);
}
