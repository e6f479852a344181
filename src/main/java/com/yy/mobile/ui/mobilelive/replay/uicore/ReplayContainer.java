/*
 * Builds the replay screen's view tree in code: a full-size FrameLayout root holding one full-size
 * FrameLayout child. That child carries the id R.id.replay_control_component, so a component can
 * be placed into it by id.
 */
package com.yy.mobile.ui.mobilelive.replay.uicore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * Container of a replay (ReplayContainerConfig). Its root is the one full-size slot that the
 * replay config's component, ReplayControlFragment, is placed into.
 */
public class ReplayContainer extends AbstractComponentContainer {

    public View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout slot = new FrameLayout(inflater.getContext());
        // Without this id the slot could not be found as a target to place anything into.
        slot.setId(R.id.replay_control_component);
        root.addView(slot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is both stored and returned, so the public field holds the root once
        // onCreateView has run and is null before that.
        mRootView = root;
        return mRootView;
    }
}
