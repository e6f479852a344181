/*
 * Builds its root in code: a RelativeLayout holding one empty, full-size FrameLayout for each id
 * in SLOTS, added in array order, with the vertical background on the root. After the view exists,
 * it turns on ImmersionBar keyboard handling with the mode flags noted there.
 */
package com.duowan.mobile.basemedia.watchlive.template.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Container of the "heytap" live function. Its root holds one full-size slot per component view id
 * that the OP component templates place into, stacked in that order.
 */
public class OPComponentContainer extends AbstractComponentContainer {
    public static final String TAG = "OPComponentContainer";

    /**
     * Order sets stacking. With no layout rules, every RelativeLayout child sits at the top-left
     * and fills the parent, so each slot covers the ones before it and the last id here draws on
     * top. Adding or reordering ids changes what overlaps what.
     */
    private static final int[] SLOTS = {
            R.id.basic_live_bussiness_component,
            R.id.basic_barrage_component,
            R.id.basic_live_program_component,
            R.id.basic_live_online_audience_component,
            R.id.basic_live_seft_defind_component,
            R.id.basic_live_chat_emotion_component,
            R.id.op_basic_live_bottom_expand_functions_component,
            R.id.op_extensible_vacancy_component,
            R.id.show_screen_elements,
            R.id.user_task_component,
            R.id.user_privilege_component,
    };

    public View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        for (int id : SLOTS) {
            FrameLayout slot = new FrameLayout(inflater.getContext());
            slot.setId(id);
            // Every slot gets the same full-size parameters and no positioning rules, so whatever
            // is placed in a slot does its own positioning inside it.
            root.addView(slot, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
        mRootView = root;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 18 = SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
        ImmersionBar.with(this).keyboardEnable(true, 18).init();
    }
}
