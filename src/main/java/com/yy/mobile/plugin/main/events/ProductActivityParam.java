/*
 * Bundles an Activity with product, sku and extra parameter strings so they can be handed on
 * together as one object.
 */
package com.yy.mobile.plugin.main.events;

import android.app.Activity;

public final class ProductActivityParam {

    private final Activity mActivity;
    private final String productSeq;
    private final String skuSeq;
    private final String mParam;


    /**
     * Arguments go activity, productSeq, skuSeq, param; the three strings are positional and none
     * is checked.
     */
    public ProductActivityParam(Activity activity, String productSeq, String skuSeq, String param) {
        mActivity = activity;
        this.productSeq = productSeq;
        this.skuSeq = skuSeq;
        mParam = param;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getProductSeq() {
        return productSeq;
    }

    public String getSkuSeq() {
        return skuSeq;
    }

    public String getParam() {
        return mParam;
    }


}
