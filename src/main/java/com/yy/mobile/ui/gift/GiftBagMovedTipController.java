/*
 * Shows a dismissible bubble tip near the bottom of a RelativeLayout parent. Once the view is
 * created, its close button dismisses it and onOrientationChanged places it immediately; the same
 * method repositions it on later orientation changes. Placement sets margins by orientation, then
 * a posted task points the bubble's arrow at the gift icon in portrait or near the bubble's right
 * edge in landscape.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.CoreManagerBase;

public class GiftBagMovedTipController extends AbstractViewController {

    private BubbleLayout bubbleLayout;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from whichever container
        // adds it.
        return inflater.inflate(R.layout.layout_gift_bag_moved_tip, null);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bubbleLayout = (BubbleLayout) view;
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        onOrientationChanged(this.isLandScape());
    }

    @Override
    protected void onOrientationChanged(final boolean landScape) {
        // Acts only once the view is attached; fresh params replace the old ones so rules added
        // for the other orientation do not remain.
        if (mRootView != null && mRootView.getParent() != null) {
            if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (landScape) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(46, getActivity());
                    layoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(10, getActivity());
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(46, getActivity());
                    layoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(13, getActivity());
                }
                mRootView.setLayoutParams(layoutParams);
            }

            // Posted to the handler rather than run inline, deferring the arrow update until after
            // this call; landscape puts the arrow 21dp in from the bubble's measured width.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!landScape) {
                        int giftPos = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition().left;
                        bubbleLayout.setArrowPosition(giftPos);
                    } else {
                        bubbleLayout.setArrowPosition(bubbleLayout.getMeasuredWidth() - (int) DisplayUtils2.convertDpToPixel(21, getActivity()));
                    }
                }
            });
        }
    }
}
