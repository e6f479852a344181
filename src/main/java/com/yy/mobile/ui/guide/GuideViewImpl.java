/*
 * Ties an interception check to lifecycle callbacks for one guide key, storing the shown state in
 * CommonPref. onShow and onDismiss also pass through to an optional chained LifeCallback.
 */
package com.yy.mobile.ui.guide;

import com.yy.mobile.util.pref.CommonPref;

/**
 * Shows a guide only once per mKey: onShow records mKey in CommonPref, and from then on
 * shouldIntercept returns true.
 */
public class GuideViewImpl implements GuideView.Interceptor2, GuideView.LifeCallback {
    boolean intercepted = false;
    String mKey;

    public GuideViewImpl(String key) {
        mKey = key;
    }

    @Override
    public void onShow() {
        CommonPref.getInstance().putBoolean(mKey, true);
        if (lifeCallback != null) {
            lifeCallback.onShow();
        }
    }

    @Override
    public void onDismiss() {
        if (lifeCallback != null) {
            lifeCallback.onDismiss();
        }
    }

    @Override
    public boolean shouldIntercept(String key) {
        // A true result is cached, so later calls skip the preference read; a false one is read
        // again each time, and only mKey is checked, never the key argument.
        if (intercepted) {
            return true;
        }
        intercepted = CommonPref.getInstance().getBoolean(mKey, false);
        return intercepted;
    }

    GuideView.LifeCallback lifeCallback;

    public GuideView.LifeCallback getLifeCallback() {
        return lifeCallback;
    }

    public void setLifeCallback(GuideView.LifeCallback callback) {
        lifeCallback = callback;
    }
}
