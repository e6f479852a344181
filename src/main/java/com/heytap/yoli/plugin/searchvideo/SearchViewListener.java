/*
 * Callback pair that tells a listener when a given view is shown or hidden.
 */
package com.heytap.yoli.plugin.searchvideo;

import android.view.View;

public interface SearchViewListener {

    public abstract void onViewShown(View view);

    public abstract void onViewHidden(View view);
}
