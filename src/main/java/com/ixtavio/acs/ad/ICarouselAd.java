/*
 * Contract for a carousel ad: build one view from a map of ad entities, then start or stop
 * automatic playback of that view.
 */
package com.ixtavio.acs.ad;

import android.view.View;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;

import java.util.LinkedHashMap;

public interface ICarouselAd extends IAd {
    /**
     * 将所有的广告创建为图片轮播广告
     *
     * @param partnerIdAdEntityMap AdEntity集合与posId值对应的映射关系集合
     * @return Carousel View
     */
    View buildAdView(LinkedHashMap<String, AdEntity> partnerIdAdEntityMap);

    /**
     * 开始轮播
     */
    void startAutoPlay();

    /**
     * 停止轮播
     */
    void stopAutoPlay();
}
