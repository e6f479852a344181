/*
 * Supplies the general live-room layout with the vertical background, and on view creation runs
 * the base setup, then has ImmersionBar keep the status bar clear of the channel_content view.
 */
package com.duowan.mobile.basemedia.watchlive.template.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.gyf.immersionbar.ImmersionBar;

public class GeneralComponentContainer extends AbstractComponentContainer {
    /**
     * Set in onCreateView, so it stays null before the view exists.
     */
    public View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the returned root is attached by the caller.
        mRootView = inflater.inflate(R.layout.fragment_live_model_general, container, false);
        mRootView.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base setup runs before the bar configuration that follows.
        super.onViewCreated(view, savedInstanceState);
        // 18 = SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
        ImmersionBar.with(this).titleBar(R.id.channel_content).keyboardEnable(true, 18).init();
    }

}
