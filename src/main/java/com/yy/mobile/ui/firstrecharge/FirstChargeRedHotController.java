/*
 * Places a small red dot beside the gift icon, sized 7 dp and positioned through RelativeLayout
 * margins that onOrientationChanged recomputes. TYPE_SPECIAL positions it from the gift icon
 * rectangle reported by GiftUI, while TYPE_DEFAULT uses fixed offsets from the parent's
 * bottom-left corner. onViewCreated loads the dot image and applies the first layout. setType only
 * stores the type, so the margins follow it on the next onOrientationChanged call.
 */
package com.yy.mobile.ui.firstrecharge;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

public class FirstChargeRedHotController extends AbstractViewController {
    private static final String TAG = "FirstChargeRedHotController";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SPECIAL = 1;
    private int type;

    public FirstChargeRedHotController(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return new RecycleImageView(getActivity());
    }

    @Override
    protected void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        ImageLoader2.loadImageResource(R.drawable.discovery_red_dot, (RecycleImageView) contentView, ImageConfigs.defaultImageConfig());
        onOrientationChanged(isLandScape());
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {

        // Skips all layout work when the activity check fails.
        if (!checkActivityValid()) return;

        if (mRootView != null) {
            if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams curLayoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
                // Every layout pass gives the dot a 7 dp square size before the type branch runs.
                curLayoutParams.width = curLayoutParams.height = dp(7);
                if (type == TYPE_SPECIAL) {
                    Rect giftIconPosition = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition();
                    // 以图片的中心画一个圆，半径是得到礼物图标半径的根号2分之一，然后根据45度角圆上点值反推图片圆心距离DP点的距离
                    double rightMargin = 36 - (Math.sin(Math.PI / 4) * 18 + 18 + 5.5);
                    // sin(pi/4) * 18 is about 12.728, so rightMargin is 36 - 36.228 = -0.228 dp
                    // and bottomMargin is 29.228 dp before conversion.
                    double bottomMargin = Math.sin(Math.PI / 4) * 18 + 18 - 1.5;
                    int bottom = dp(bottomMargin);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "d=" + bottomMargin);
                    }
                    if (!isLandscape) {
                        // The same converted offset is added to both the rectangle's left and
                        // bottom values.
                        curLayoutParams.leftMargin = giftIconPosition.left + bottom;
                        curLayoutParams.bottomMargin = giftIconPosition.bottom + bottom;
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // Passing 0 removes the opposite anchor, so a rule left from the other
                        // orientation cannot pin the view to both sides.
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    } else {
                        // Landscape anchors from the right: the icon's right value plus the small
                        // negative offset of about -0.228 dp.
                        curLayoutParams.rightMargin = giftIconPosition.right + dp(rightMargin);
                        curLayoutParams.bottomMargin = giftIconPosition.bottom + bottom;
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    }
                } else if (type == TYPE_DEFAULT) {
                    // About 12.728 + 18 - 3.5 = 27.228 dp, converted once and added to both
                    // margins.
                    int bottom = dp(Math.sin(Math.PI / 4) * 18 + 18 - 3.5);

                    if (!isLandscape) {
                        curLayoutParams.leftMargin = dp(8) + bottom;
                        curLayoutParams.bottomMargin = dp(8) + bottom;
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    } else {
                        curLayoutParams.leftMargin = dp(8) + bottom;
                        // Landscape differs from portrait only in the 146 dp base for the bottom
                        // margin instead of 8 dp.
                        curLayoutParams.bottomMargin = dp(146) + bottom;
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    }
                }
                // Margins are changed on the existing params, so a layout pass is requested.
                mRootView.requestLayout();
            }
        }
    }


    private int dp(int num) {
        // Returns 0 instead of converting when the activity check fails.
        if (!checkActivityValid()) return 0;
        return DisplayUtils2.dip2px(getActivity(), num);
    }

    /**
     * Overload for fractional dp values; the double is narrowed to float before conversion, and it
     * also returns 0 on a failed activity check.
     */
    private int dp(double knum) {
        if (!checkActivityValid()) return 0;
        return DisplayUtils2.dip2px(getActivity(), (float) knum);
    }
}
