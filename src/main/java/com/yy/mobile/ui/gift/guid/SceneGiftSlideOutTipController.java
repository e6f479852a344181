/*
 * Shows a closable bubble tip beside the gift icon for scene gifts and hides it three seconds
 * after creation or after the latest show(). onViewCreated wires the close button, positions the
 * bubble and queues the first hide through the shared hideRunnable, which show() cancels and
 * queues again. onOrientationChanged combines the gift icon rectangle from the GiftUI core with
 * the bubble's measured size to set the margins and the arrow geometry.
 */
package com.yy.mobile.ui.gift.guid;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.garvato.core.CoreManager;

/**
 * bubble tip for scene gifts pointing at the gift button, hidden after three seconds
 */
public class SceneGiftSlideOutTipController extends AbstractViewController {

    private BubbleLayout bubbleLayout;

    /**
     * A single instance lets removeCallbacks in show() cancel the hide queued by onViewCreated or
     * by an earlier show().
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_scene_gift_exit_tip, null);
    }

    @Override
    protected void onViewCreated(View rootView, @Nullable Bundle bundle) {
        // The layout's root must be a BubbleLayout, or this cast throws.
        bubbleLayout = (BubbleLayout) rootView;
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        onOrientationChanged(isLandScape());

        // Hides three seconds after creation, unless show() restarts the timer.
        getHandler().postDelayed(hideRunnable, 3 * 1000);
    }

    @Override
    protected void onOrientationChanged(final boolean isLandScape) {
        // Skipped until the view is attached, since only then are there parent params to replace.
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        // Deferred to the handler, so the bubble's measured size is read when the message runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    Rect rect = CoreManager.getCore(GiftUI.class).getGiftIconPosition();

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if (isLandScape) {
                        // Landscape: the arrow uses code 1 and is 6dp by 12dp. With h as the
                        // measured height, the arrow position is (h - 6dp) / 2 - 6dp and the
                        // bottom margin is rect.bottom + 18dp - (h - 6dp) / 2. Example at 1dp =
                        // 2px and h = 80: (80 - 12) / 2 = 34, so the arrow is at 22 and the margin
                        // is rect.bottom + 36 - 34.
                        params.rightMargin = rect.right + DisplayUtils2.dip2px(getActivity(), 36);
                        params.bottomMargin = rect.bottom + (int) DisplayUtils2.convertDpToPixel(18, getActivity()) - (bubbleLayout.getMeasuredHeight() - DisplayUtils2.dip2px(getActivity(), 6)) / 2;
                        bubbleLayout.setArrowSize(DisplayUtils2.dip2px(getActivity(), 6), DisplayUtils2.dip2px(getActivity(), 12));
                        bubbleLayout.setArrowDirection(1);
                        bubbleLayout.setArrowPosition((bubbleLayout.getMeasuredHeight() - DisplayUtils2.dip2px(getActivity(), 6)) / 2 - DisplayUtils2.dip2px(getActivity(), 6));
                    } else {
                        // Portrait: the arrow uses code 3, is 12dp by 6dp and sits at the measured
                        // width minus 24dp, for example 240 - 48 = 192px at 1dp = 2px; the bubble
                        // sits 46dp above the bottom with a right margin of rect.right.
                        params.rightMargin = rect.right;
                        params.bottomMargin = (int) DisplayUtils2.convertDpToPixel(46, getActivity());
                        bubbleLayout.setArrowSize(DisplayUtils2.dip2px(getActivity(), 12), DisplayUtils2.dip2px(getActivity(), 6));
                        bubbleLayout.setArrowDirection(3);
                        bubbleLayout.setArrowPosition(bubbleLayout.getMeasuredWidth() - DisplayUtils2.dip2px(getActivity(), 24));
                    }
                    // Replaces the params as a whole, so any margins or rules the parent had set
                    // are dropped.
                    mRootView.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Every show restarts the 3000 ms hide, cancelling any pending one.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 3 * 1000);
    }
}
