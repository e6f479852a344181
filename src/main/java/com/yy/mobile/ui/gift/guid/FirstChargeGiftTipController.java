/*
 * Shows a small first-charge tip in the bottom-right corner of a RelativeLayout parent, in one of
 * three variants, and hides it five seconds after the latest show. onCreateView inflates the
 * layout and keeps the three variant views; each showTips method makes exactly one of them visible
 * and then calls show(), which restarts the shared hideRunnable. A tap on the root view hides the
 * tip at once, and onOrientationChanged places the tip once it is attached.
 */
package com.yy.mobile.ui.gift.guid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.FirstChargeGiftTipClickEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;

public class FirstChargeGiftTipController extends AbstractViewController {

    private View tipOne;
    private View tipTwo;
    private TextView tipThree;
    /**
     * Kept as one instance so that show() can cancel the hide it queued earlier; a new Runnable on
     * each call could not be found by removeCallbacks.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the params come from whichever container attaches the view;
        // onOrientationChanged replaces them afterwards.
        mRootView = inflater.inflate(R.layout.layout_firstcharge_tips, null);
        tipOne = (View) mRootView.findViewById(R.id.firstcharge_tips1);
        tipTwo = (View) mRootView.findViewById(R.id.firstcharge_tips2);
        tipThree = (TextView) mRootView.findViewById(R.id.firstcharge_tips3);
        // A tap anywhere on the tip posts a FirstChargeGiftTipClickEvent on the default EventBus
        // before hiding, so subscribers hear of the tap before the tip goes away.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstChargeGiftTipClickEvent());
                hide();
            }
        });

        return mRootView;
    }

    @Override
    protected void onViewCreated(View rootView, @Nullable Bundle bundle) {
        onOrientationChanged(isLandScape());
    }

    @Override
    protected void onOrientationChanged(final boolean isLandScape) {
        // Before the view is attached there are no parent params to replace, so the call does
        // nothing; onViewCreated calls it once, and each later orientation change repeats it.
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        // Deferred to the handler, and the params are swapped only when the current ones are
        // RelativeLayout params, so any other kind of parent keeps its own layout.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params  =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                    , ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Anchors the tip to the parent's bottom-right corner with dip2px values of 47
                    // for the bottom margin and 9 for the right margin.
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if (isLandScape) {
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 47);
                        params.rightMargin = DisplayUtils2.dip2px(getActivity(), 9);
                    } else {
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 47);
                        params.rightMargin = DisplayUtils2.dip2px(getActivity(), 9);
                    }
                    mRootView.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Each call queues a hide after 5 * 1000 = 5000 ms. Earlier queued hides are
        // cancelled first, so the latest call decides when the display ends.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable,5*1000);
    }

    /**
     * Each variant method checks the three views so that a call before onCreateView skips the
     * visibility change, but it still calls show() and starts the hide timer.
     */
    public void showTipsOne() {
        if (tipOne != null && tipTwo != null && tipThree != null) {
            tipOne.setVisibility(View.VISIBLE);
            tipTwo.setVisibility(View.GONE);
            tipThree.setVisibility(View.GONE);
        }
        show();
    }

    public void showTipsTwo() {
        if (tipOne != null && tipTwo != null && tipThree != null) {
            tipOne.setVisibility(View.GONE);
            tipTwo.setVisibility(View.VISIBLE);
            tipThree.setVisibility(View.GONE);
        }
        show();
    }

    public void showTipsThree(int count) {
        if (tipOne != null && tipTwo != null && tipThree != null) {
            tipOne.setVisibility(View.GONE);
            tipTwo.setVisibility(View.GONE);
            tipThree.setVisibility(View.VISIBLE);

            // A count of 0, 1 or 2 picks the first text; 3 or more picks the second.
            if (count < 3) {
                tipThree.setText("\u9650\u65f63\u5929\u949c\u60e0\uff0c\u9996\u5145\u597d\u793c\u4e0d\u65ad");
            } else {
                tipThree.setText("\u9650\u65f6\u7279\u60e0\uff0c\u9996\u5145\u597d\u793c\u4e0d\u65ad");
            }
        }
        show();
    }
}
