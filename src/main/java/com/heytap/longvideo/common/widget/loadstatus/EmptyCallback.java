/*
 * Supplies the empty-state layout for a LoadSir status page and clears the root's click listener,
 * so tapping it does nothing.
 */
package com.heytap.longvideo.common.widget.loadstatus;

import android.view.View;

import com.heytap.longvideo.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Description: 空视图
 */

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.commonx_layout_empty;
    }

    @Override
    public View getRootView() {
        View rootView =super.getRootView();
        rootView.setOnClickListener(null);
        return rootView;
    }
}
