/*
 * Pairs an Activity with a seller uid held as a String rather than a long, so the two can be
 * passed on as one object.
 */
package com.yy.mobile.plugin.main.events;

import android.app.Activity;

public final class SellerActivityParam {

    private final Activity mActivity;

    private final String sellerUid;

    public SellerActivityParam(Activity activity, String  sellerUid) {
        mActivity = activity;
        this.sellerUid = sellerUid;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getSellerUid() {
        return sellerUid;
    }


}
