/*
 * Shows a bubble tip that dismisses itself 3 seconds after its view is created. When the tip sits
 * in a RelativeLayout it is pinned bottom-right with 50dp and 10dp margins. The bubble's arrow is
 * then placed 24dp in from its right edge.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;

public class ArGiftTipsController extends AbstractViewController {

    private BubbleLayout bubbleLayout;

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_gift_vr_up_tips, null);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle bundle) {
        bubbleLayout = (BubbleLayout) view;
        // Runs the placement once at creation. The flag passed is unused by onOrientationChanged,
        // which does nothing until the view has a parent.
        onOrientationChanged(isLandScape());
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3 * 1000);
    }

    @Override
    protected void onOrientationChanged(boolean isPortrait) {
        if (mRootView != null && mRootView.getParent() != null) {
            // The params are replaced only if the current ones are already RelativeLayout params.
            if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 50);
                params.rightMargin = DisplayUtils2.dip2px(getActivity(), 10);

                mRootView.setLayoutParams(params);
            }
            // Posted so the measured width is read on a later message, after the new layout params
            // are set.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    bubbleLayout.setArrowPosition(bubbleLayout.getMeasuredWidth() - DisplayUtils2.dip2px(getActivity(), 24));
                }
            });
        }
    }
}
