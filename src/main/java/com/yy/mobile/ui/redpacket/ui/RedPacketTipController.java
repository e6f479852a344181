/*
 * Shows a small bubble tip for the vault entry. It inflates the bubble layout, dismisses itself
 * when the vault_tip view is tapped and exposes the tip TextView for callers to fill.
 * onOrientationChanged pins the root to the parent's top with a 30dp top margin and a 10dp left
 * margin, the same in both orientations. onViewCreated also calls it, so the position is set on
 * first show.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.yy.mobile.util.DisplayUtils2;

public class RedPacketTipController extends AbstractViewController {

    public TextView vaultTipText;
    private BubbleLayout bubbleLayout;


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so its layout params come only from onOrientationChanged.
        return inflater.inflate(R.layout.layout_red_packet_vault_tip, null);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bubbleLayout = (BubbleLayout) (view);
        findViewById(R.id.vault_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        vaultTipText = (TextView) findViewById(R.id.vault_tip_txt);
        onOrientationChanged(isLandScape());
    }


    @Override
    protected void onOrientationChanged(boolean isLandScape) {

        // Without a parent there is nothing to lay out against, so the call does nothing.
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // At density 3 this gives a 90px top margin and a 30px left margin.
        layoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(30, getActivity());
        layoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(10, getActivity());
        mRootView.setLayoutParams(layoutParams);

    }
}
