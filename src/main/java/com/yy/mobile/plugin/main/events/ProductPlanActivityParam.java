/*
 * Bundles an Activity with product, plan and sku sequence strings plus an extra parameter, all
 * passed on together as one immutable object.
 */
package com.yy.mobile.plugin.main.events;

import android.app.Activity;

public final class ProductPlanActivityParam {

    private final Activity mActivity;
    private final String productSeq;
    private final String planSeq;
    private final String skuSeq;
    private final String mParam;


    /**
     * Unlike ProductActivityParam, planSeq sits between productSeq and skuSeq; the four strings
     * are positional, so a misplaced one still compiles.
     */
    public ProductPlanActivityParam(Activity activity, String productSeq, String planSeq, String skuSeq, String param) {
        mActivity = activity;
        this.productSeq = productSeq;
        this.planSeq = planSeq;
        this.skuSeq = skuSeq;
        mParam = param;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getProductSeq() {
        return productSeq;
    }
    public String getPlanSeq() {
        return planSeq;
    }
    public String getSkuSeq() {
        return skuSeq;
    }

    public String getParam() {
        return mParam;
    }


}
