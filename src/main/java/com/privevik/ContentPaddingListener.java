/*
 * Runs on every global layout pass and, unless the screen is immersive or the Jelly Bean check
 * fails, pads the top of the content view by the toolbar's height so that content starts below the
 * toolbar.
 */
package com.privevik;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.heytap.uccreditlib.internal.BaseActivity;
import com.platform.usercenter.common.lib.utils.Version;

public class ContentPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseActivity activity;
    public final boolean immersive;
    public final ViewGroup contentView;

    public ContentPaddingListener(BaseActivity activity, boolean immersive, ViewGroup contentView) {
        this.activity = activity;
        this.immersive = immersive;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        if (!immersive && Version.hasJellyBean()) {
            // The height is read again on each pass, so the padding follows any later change in
            // toolbar height.
            int paddingTop = activity.toolbar.getMeasuredHeight();
            contentView.setPadding(0, paddingTop, 0, 0);
            contentView.setClipToPadding(false);
        }
    }
}
