/*
 * Notifies a listener when a content view is hidden or shown.
 */
package com.heytap.yoli.plugin.searchvideo;

import android.view.View;

public interface ViewVisibilityCallback {
    void onViewGone(View content);

    void onViewVisible(View content);
}
