/*
 * Carousel ad that turns a map of ad entities into one carousel view and starts or stops that
 * view's playback.
 */
package com.ixtavio.acs.ad;

import android.content.Context;
import android.view.View;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.splash.AdActionView;
import com.ixtavio.acs.splash.CarouselAdView;
import com.ixtavio.acs.util.AcsLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CarouselAd extends BaseAd implements ICarouselAd {
    private static final String logTag = "b";

    private List<String> pIds;
    private AdActionView carouselView;

    public CarouselAd(Context context, List<String> pIds, ACSConfig config) {
        super(context, config);
        this.pIds = pIds;
    }

    @Override
    protected void init() {
    }

    @Override
    public View buildAdView(LinkedHashMap<String, AdEntity> partnerIdAdEntityMap) {
        AcsLog.debug(logTag, "buildAdView=" + partnerIdAdEntityMap);
        if (partnerIdAdEntityMap != null && partnerIdAdEntityMap.size() > 0) {
            // Only the map values are passed, in the map's insertion order; the keys are dropped,
            // and the pIds list from the constructor goes along as given.
            carouselView = new CarouselAdView(context, pIds, config, new ArrayList<>(partnerIdAdEntityMap.values()));
            return carouselView.getView();
        }
        return null;
    }

    @Override
    public void startAutoPlay() {
        AcsLog.debug(logTag, "startAutoPlay");
        // Until buildAdView has returned a view, or after it got a null or empty map, carouselView
        // is null and starting or stopping does nothing.
        if (carouselView != null) {
            carouselView.show();
        }
    }

    @Override
    public void stopAutoPlay() {
        AcsLog.debug(logTag, "stopAutoPlay");
        if (carouselView != null) {
            carouselView.hide();
        }
    }
}
