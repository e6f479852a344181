/*
 * Positions a dismissible bubble tip that points at the gift bag tab. onViewCreated treats the
 * inflated root as a BubbleLayout, records the screen's short side, wires the close button and
 * runs a first layout pass through onOrientationChanged. setAnchorViewX supplies the horizontal
 * point the bubble should sit over in portrait. Landscape ignores that point and pins the bubble
 * to the bottom-right corner. Closing stores a per-user flag under TAB_BAG_TIP_KEY.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.pref.UidPreference;

public class GiftBagTabTipController extends AbstractViewController {

    /**
     * Preference key that is set to true in the current uid's preference store when the user
     * closes the tip.
     */
    public static final String TAB_BAG_TIP_KEY = "tab_bag_tip";
    private BubbleLayout bubbleLayout;
    /**
     * Horizontal point the portrait bubble is centred on; it can be replaced by the screen centre
     * when it is too small.
     */
    int mAnchorX;
    /**
     * Holds the screen's short side in either orientation, so it is not always the height.
     */
    int screenHeight;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without a parent, so no parent layout params are applied here;
        // onOrientationChanged later sets RelativeLayout params of its own.
        return inflater.inflate(R.layout.layout_gift_bag_tab_tip, null);
    }

    @Override
    protected void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        bubbleLayout = (BubbleLayout) root;
        if (isLandScape()) {
            // The portrait anchor fallback reads this value. In portrait the short side is the
            // width.
            screenHeight = DisplayUtils2.getScreenHeight(getActivity());
        } else {
            screenHeight = DisplayUtils2.getScreenWidth(getActivity());
        }
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written under the current uid before the tip is dismissed.
                UidPreference.instance(LoginUtil.getUid()).putBoolean(TAB_BAG_TIP_KEY, true);
                dismiss();
            }
        });
        // First placement; it does nothing until the root is attached under a parent with
        // RelativeLayout params.
        onOrientationChanged(isLandScape());
    }

    public void setAnchorViewX(int x) {
        mAnchorX = x;
    }

    @Override
    protected void onOrientationChanged(boolean landScape) {
        // Skipped when the root is detached or its params are not RelativeLayout params, because
        // the rules set below only work in a RelativeLayout.
        if (mRootView != null && mRootView.getParent() != null && mRootView.getLayoutParams() instanceof
                RelativeLayout.LayoutParams) {
            // Posted so the placement runs in a later message, after the current work, when the
            // measured widths it reads are more likely to be set.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if (!landScape) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(40, getActivity());
                        // Fallback for an anchor closer to the left edge than half the bubble
                        // width, which would make the left margin negative. For example, a 300 px
                        // bubble with anchor 100 gets anchor 540 on a 1080 px short side, and that
                        // value stays for later passes.
                        if (mAnchorX < mRootView.getMeasuredWidth() / 2) {
                            mAnchorX = screenHeight / 2;
                        }
                        // Centres the bubble on the anchor: with anchor 540 and width 300, the
                        // left margin is 390.
                        layoutParams.leftMargin = mAnchorX - mRootView.getMeasuredWidth() / 2;
                        mRootView.setLayoutParams(layoutParams);
                        // The arrow is placed 6 dp left of the bubble's horizontal middle, which
                        // matches the centring above.
                        bubbleLayout.setArrowPosition(bubbleLayout.getMeasuredWidth() / 2 - (int) DisplayUtils2.convertDpToPixel(6, getActivity()));
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(40, getActivity());
                        layoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(20, getActivity());
                        mRootView.setLayoutParams(layoutParams);
                        int arrowMargin = (int) DisplayUtils2.convertDpToPixel(86, getActivity());
                        // In landscape the arrow is a fixed 86 dp in from the bubble's right edge,
                        // whatever mAnchorX holds.
                        bubbleLayout.setArrowPosition(bubbleLayout.getMeasuredWidth() - arrowMargin);
                    }
                }
            });
        }
    }
}
