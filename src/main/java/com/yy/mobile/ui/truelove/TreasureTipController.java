/*
 * Displays a small tip at the top of the screen with a title and an optional highlighted name,
 * inflated from a ViewStub the first time initView runs. Each show restarts a 5 second auto-hide,
 * and tapping the tip hides it at once. destroy also disposes the shared TrueLoveMedalHelper
 * instance.
 */
package com.yy.mobile.ui.truelove;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.DisplayUtils2;

public class TreasureTipController extends AbstractViewController implements View.OnClickListener {
    private View           view;
    private ViewStub root;
    private TextView titleText;
    private TextView nameText;

    public TreasureTipController() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new ViewStub(getActivity());
        return root;
    }

    /**
     * Inflates and binds views only once, guarded by view, because a ViewStub cannot be inflated
     * twice.
     */
    public void initView() {
        if (view == null) {
            root.setLayoutResource(R.layout.treasure_tip_controller);
            view = mRootView = root.inflate();
            titleText = (TextView) mRootView.findViewById(R.id.treasure_new_tv1);
            nameText = (TextView) mRootView.findViewById(R.id.treasure_new_name);
            onOrientationChanged(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            mRootView.setOnClickListener(this);
        }
    }

    /**
     * The name is hidden when isBindFans or isShow is true, checked in that order. It is shown in
     * yellow only when both are false and isOpen is true, and if all three are false its
     * visibility is left as it was. An empty name keeps whatever text the view already holds.
     */
    public void showTip(String title, String name, boolean isBindFans, boolean isShow, boolean isOpen) {
        initView();
            titleText.setText(title);
        if (isBindFans) {
            nameText.setVisibility(View.GONE);
        } else if (isShow) {
            nameText.setVisibility(View.GONE);
        } else if (isOpen) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setTextColor(Color.parseColor("#fac200"));
            if (!TextUtils.isEmpty(name)) {
                nameText.setText(name);
            }
        }
        isInitHidden = false;
        show();
    }

    @Override
    public void show() {
        super.show();
        // Cancelling the pending hide first means a repeated showTip gets a full 5000 ms on
        // screen.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 5000);
    }

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        if (!(mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        // Placed 40dp below the parent's top, centred, and 48dp tall. Width is left as the layout
        // defines it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = (int) DisplayUtils2.convertDpToPixel(40, getActivity());
        lp.height = (int) DisplayUtils2.convertDpToPixel(48, getActivity());
        mRootView.setLayoutParams(lp);

    }

    @Override
    public void onClick(View v) {
        isInitHidden = true;
        hide();
    }

    @Override
    public void destroy() {
        // Disposes TrueLoveMedalHelper's shared instance once this controller's own teardown has
        // run.
        super.destroy();
        TrueLoveMedalHelper.instance().dispose();
    }
}
