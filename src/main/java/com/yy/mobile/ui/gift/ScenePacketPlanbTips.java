/*
 * Pins the Plan B scene packet tip to the bottom-right of a RelativeLayout parent and keeps it
 * hidden in landscape. On an orientation change it sets the alignment and then either hides the
 * tip or applies portrait margins converted from dp, before requesting layout. show() hides the
 * tip again right after showing it when the screen is landscape.
 */
package com.yy.mobile.ui.gift;

import android.widget.RelativeLayout;

import com.yy.mobile.ui.gift.guid.ScenePacketTips;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

/**
 * Plan B 模式 现场礼物Tips
 * 位置 礼物面板，右下角位置
 */
public class ScenePacketPlanbTips extends ScenePacketTips {
    @Override
    protected void onOrientationChanged(boolean isLandScape) {
        // When the parent is not a RelativeLayout, nothing is repositioned or hidden here.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            params0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (isLandScape) {
                hide();
            } else {
                params0.rightMargin = DisplayUtils2.dip2px(getActivity(), 10.0F);
                params0.bottomMargin = DisplayUtils2.dip2px(getActivity(), 47.0F);
            }

            mRootView.requestLayout();
        }
    }

    @Override
    public void show() {
        super.show();
        if (isLandScape()) {
            MLog.info("ScenePacketPlanbTips", "landscape");
            hide();
        }
    }
}
