package com.ixtavio.acs.base.ad.api;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;

/**
 * Base of the loaded ads: holds the context and the entity. An ad is valid while it has an entity
 * and has not been destroyed.
 */
public abstract class Ad implements IAd {

    protected final Context mContext;
    private final AdEntity mAdEntity;
    private volatile boolean mDestroyed;

    public Ad(Context context, AdEntity adEntity) {
        this.mContext = context != null ? context.getApplicationContext() : null;
        this.mAdEntity = adEntity;
    }

    @Override
    public boolean isOperationOrder() {
        return mAdEntity != null && mAdEntity.orderType == AdEntity.ORDER_TYPE_OPERATION_ORDER;
    }

    @Override
    public boolean isValid() {
        return !mDestroyed && mContext != null && mAdEntity != null;
    }

    @Override
    public AdEntity getAdEntity() {
        return mAdEntity;
    }

    @Override
    public void destroyAd() {
        mDestroyed = true;
    }
}
