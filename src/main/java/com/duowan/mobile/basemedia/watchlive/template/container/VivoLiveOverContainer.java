/*
 * Supplies the view for an ended live: onCreateView builds an empty FrameLayout painted with the
 * vertical basic background, stores it in mRootView and returns that same view.
 */
package com.duowan.mobile.basemedia.watchlive.template.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;

/**
 * Container of the "vivo_over" function: the live has ended. It holds no components; it shows the
 * background only.
 */
public class VivoLiveOverContainer extends AbstractComponentContainer {
    /**
     * Public and reassigned on every onCreateView call, so it holds the latest root built; it is
     * null before the first call.
     */
    public View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
        mRootView = root;
        return mRootView;
    }
}
