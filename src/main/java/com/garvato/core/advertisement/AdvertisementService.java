package com.garvato.core.advertisement;

/**
 * The live room's ad core: the ad that the rich-top and official program views show, or null.
 */
public interface AdvertisementService {

    Advertisement getCurrentAd();
}
