/*
 * Builds a FrameLayout root holding one full-size, initially empty FrameLayout slot, with the
 * vertical background on the root behind it. The root is kept in mRootView and returned.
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
 * Container of the "heytap_over" function: the live has ended. It holds the OP live-over component
 * in R.id.fl_live_over.
 */
public class OPLiveOverContainer extends AbstractComponentContainer {
    public View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout slot = new FrameLayout(inflater.getContext());
        // Code that places the component by this id finds this slot, and each onCreateView call
        // makes a fresh one.
        slot.setId(R.id.fl_live_over);
        root.addView(slot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
        mRootView = root;
        return mRootView;
    }
}
