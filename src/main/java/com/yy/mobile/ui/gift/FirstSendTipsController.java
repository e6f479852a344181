/*
 * Shows the first-send gift tip, which hides when tapped or 5 seconds after show. Once attached in
 * a RelativeLayout the tip is sized 157 by 47 dp and pinned bottom-right, 25dp from the right
 * edge. Its bottom margin is set from the orientation flag.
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
import com.yy.mobile.util.ScreenUtil;

/**
 * 首次送礼提示
 */
public class FirstSendTipsController extends AbstractViewController {
    private View tipsView;
    /**
     * Kept as one instance so show can remove an earlier pending hide before queueing a new one.
     */
    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Sets mRootView directly as well as returning it, and keeps the inner tip view for click
        // handling and positioning.
        mRootView = layoutInflater.inflate(R.layout.layout_firstsend_tips, null);
        tipsView = mRootView.findViewById(R.id.firstsend_tips);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        return mRootView;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle bundle) {
        // The flag is the landscape one, as orientationChanged passes it, so the 87dp bottom margin
        // applies in portrait.
        onOrientationChanged(isLandScape());
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        // Does nothing until the tip view has a parent, so a call made before attachment leaves
        // its layout unchanged.
        if (tipsView != null && tipsView.getParent() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the posted runnable, so it sees the layout params
                    // present when the message runs, not those present at the call.
                    if (tipsView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ScreenUtil.getInstance().dip2px(157), ScreenUtil.getInstance().dip2px(47));
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        if (!isLandscape) {
                            params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 87);
                            params.rightMargin = DisplayUtils2.dip2px(getActivity(), 25);
                        } else {
                            // Landscape lowers the bottom margin to 47dp; the right margin is 25dp
                            // in both cases.
                            params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 47);
                            params.rightMargin = DisplayUtils2.dip2px(getActivity(), 25);
                        }

                        tipsView.setLayoutParams(params);
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        // Each call queues its own 5 s hide. Hides queued by earlier calls are removed.
        super.show();

        // 5s后自动关闭
        getHandler().removeCallbacks(autoHideRunnable);
        getHandler().postDelayed(autoHideRunnable, 5000);
    }
}
