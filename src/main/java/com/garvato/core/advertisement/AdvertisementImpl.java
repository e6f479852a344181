package com.garvato.core.advertisement;

import com.garvato.core.AbstractBaseCore;

/**
 * Plain stand-in for the ad service, which is not rebuilt: no ad is served, so there is no
 * current ad and the views keep their own text.
 */
public class AdvertisementImpl extends AbstractBaseCore implements AdvertisementService {

    @Override
    public Advertisement getCurrentAd() {
        return null;
    }
}
