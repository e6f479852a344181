/*
 * Extends GiftNobleNew with a progress view that is shown only in portrait, and only while the
 * not-noble views are visible. When isExpNoble() holds in portrait, it also gives the noble area a
 * white background and its own banner drawable.
 */
package com.yy.mobile.ui.gift;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;

import com.yy.mobile.plugin.pluginunionlive.R;

public class GiftNobleNewPlanb extends GiftNobleNew {

    private View progressRoot;

    @Override
    protected void findNotNobleView() {
        super.findNotNobleView();
        // Looked up in the same controllerView after super has found the base not-noble views.
        progressRoot = controllerView.findViewById(R.id.progress_noble_new_root);
    }

    @Override
    protected void setNotNobleVisible(boolean visible) {
        super.setNotNobleVisible(visible);
        // Without a component the orientation cannot be read, so progressRoot keeps its current
        // visibility.
        if (component == null) return;
        boolean isLandscape = component.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (visible && !isLandscape) {
            progressRoot.setVisibility(View.VISIBLE);
        } else {
            progressRoot.setVisibility(View.GONE);
        }
    }

    public void onOrientationChanges(boolean isLandscape) {
        // Does nothing until findNotNobleView has set progressRoot.
        if (progressRoot == null) return;
        if (isLandscape) {
            // In landscape the view is refreshed only when isExpNoble() holds, and the progress
            // view is hidden either way.
            if (isExpNoble()) {
                refreshView();
            }
            progressRoot.setVisibility(View.GONE);
        } else {
            refreshView();
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if (isExpNoble()) {
            if (component == null) return;
            boolean isLandscape = component.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // The white background and banner are applied only in portrait; in landscape the
            // result of super.refreshView stays as it is.
            if (!isLandscape) {
                expNobleContainer.setBackgroundColor(Color.WHITE);
                expNobleIcon.setImageDrawable(component.getResources().getDrawable(R.drawable.banner_gift_noble_planb));
            }
        }
    }
}
