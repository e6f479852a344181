package com.ixtavio.acs.base.ad.api;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;

/**
 * An ad loaded from the ad service: its entity, whether it can still be shown, and its release.
 */
public interface IAd {

    /** True for an operation (self-run) order rather than a paid one. */
    boolean isOperationOrder();

    boolean isValid();

    AdEntity getAdEntity();

    void destroyAd();
}
