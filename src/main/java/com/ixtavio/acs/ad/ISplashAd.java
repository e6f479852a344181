package com.ixtavio.acs.ad;

import android.view.View;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;

/**
 * 开屏类型广告
 *
 */
public interface ISplashAd extends IAd {
    /**
     * 根据传入的AdEntity构建相应的广告View
     *
     * @param adEntity 广告数据
     * @return 广告View
     */
    View buildAdView(AdEntity adEntity);
}
