/*
 * Forwards redraw and scheduling requests from a drawable to a host drawable. An inner drawable
 * that uses this as its callback is invalidated and animated through the host's own callback.
 */
package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableCallbackDelegate implements Drawable.Callback {

    private final Drawable mHost;

    public DrawableCallbackDelegate(Drawable host) {
        mHost = host;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // The who argument is ignored; every request acts on mHost instead.
        mHost.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        mHost.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        mHost.unscheduleSelf(what);
    }
}
