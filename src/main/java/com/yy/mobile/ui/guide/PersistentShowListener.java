/*
 * Remembers in CommonPref whether the guide for its key has been shown. It works as a filter that
 * blocks repeat showings and as a listener that records each show and forwards events to a wrapped
 * listener.
 */
package com.yy.mobile.ui.guide;

import com.yy.mobile.util.pref.CommonPref;

public class PersistentShowListener implements GuideWidget.ShowFilter, GuideWidget.ShowListener {

    /**
     * Caches a true result, so once the key is seen as shown, this object does not read
     * preferences again.
     */
    boolean shown = false;
    GuideWidget.ShowListener listener;
    String mKey;

    public PersistentShowListener(String key) {
        this.mKey = key;
    }

    @Override
    public void onShow() {
        // Written before the wrapped listener runs, so the key is stored even if that listener
        // throws.
        CommonPref.getInstance().putBoolean(mKey, true);
        if (null != listener) {
            listener.onShow();
        }
    }

    @Override
    public void onDismiss() {
        if (null != listener) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean isShown(String key) {
        // The key argument is not used: the lookup always uses the key given to the constructor,
        // and defaults to false when nothing is stored.
        if (shown) {
            return true;
        }

        shown = CommonPref.getInstance().getBoolean(mKey,false);
        return shown;
    }

    public GuideWidget.ShowListener getListener() {
        return listener;
    }

    public void setListener(GuideWidget.ShowListener listener) {
        this.listener = listener;
    }
}
