/*
 * Inline banner ad that builds its view from a single ad entity by wrapping it in an
 * InlineBannerAdView with this ad's position id and config.
 */
package com.ixtavio.acs.ad;

import android.content.Context;
import android.view.View;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.splash.BannerAdView;
import com.ixtavio.acs.splash.InlineBannerAdView;
import com.ixtavio.acs.util.AcsLog;

public class InlineBannerAd extends BaseAd implements IInlineBannerAd {
    private static final String logTag = "c";
    private String pId;//广告位Id
    private BannerAdView bannerView;

    public InlineBannerAd(Context context, String pId, ACSConfig config) {
        super(context, config);
        this.pId = pId;
    }


    @Override
    protected void init() {
    }

    @Override
    public View buildAdView(AdEntity adEntity) {
        //根据AdEntity构建广告布局
        AcsLog.debug(logTag, "buildAdView");
        // A null entity yields a null view and leaves bannerView as it was; each non-null call
        // creates a new view and replaces the previous one.
        if(adEntity != null){
            bannerView = new InlineBannerAdView(context, pId, config, adEntity);
            return bannerView.getView();
        }
        return null;
    }
}
