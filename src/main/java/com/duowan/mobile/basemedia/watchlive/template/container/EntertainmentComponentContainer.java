/*
 * Supplies the entertainment layout for a live-room component container. onCreateView inflates the
 * layout and gives it the vertical background, then onViewCreated runs the base setup and
 * configures the system bars through ImmersionBar.
 */
package com.duowan.mobile.basemedia.watchlive.template.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class EntertainmentComponentContainer extends AbstractComponentContainer {
    public static final String TAG = "EntertainmentComponentContainer";
    /**
     * Holds the root inflated in onCreateView and stays null until that runs.
     */
    public View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_live_model_entertainment, container, false);
        mRootView.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base setup runs first; after it, ImmersionBar keeps the bars shown and resizes the
        // window for the keyboard.
        super.onViewCreated(view, savedInstanceState);
        // 18 = SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).keyboardEnable(true, 18).init();
    }

}
