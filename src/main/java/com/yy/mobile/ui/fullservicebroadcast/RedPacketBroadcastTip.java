/*
 * Shows a bubble tip with text supplied by the caller, hides it 5 seconds after each show, and
 * closes it when its tip view is clicked. showTip sets the text and calls show, which restarts the
 * hide timer on the controller's handler. On an orientation change the bubble is pinned to its
 * parent's bottom-right corner.
 */
package com.yy.mobile.ui.fullservicebroadcast;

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

public class RedPacketBroadcastTip extends AbstractViewController {

    public TextView tipText;

    private BubbleLayout bubbleLayout;

    /**
     * show removes this callback before posting it again, so only the latest show's 5-second timer
     * hides the tip.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so onOrientationChanged supplies the layout params once the
        // view is attached.
        View view = inflater.inflate(R.layout.layout_red_packet_broadcast_tip, null);
        return view;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout's root view must be a BubbleLayout for this cast to succeed.
        bubbleLayout = (BubbleLayout) view;
        findViewById(R.id.vault_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tipText = (TextView) findViewById(R.id.vault_tip_txt);
        // Applies the bottom-right placement right away; it returns early if the root is not yet
        // attached.
        onOrientationChanged(isLandScape());
    }


    public void showTip(String txt) {
        tipText.setText(txt);
        show();
    }

    @Override
    public void show() {
        super.show();
        getHandler().removeCallbacks(hideRunnable);
        // Because the pending hide is removed first, repeated calls reset the timer; for example,
        // a second show at 3 s hides the tip at 8 s rather than at 5 s.
        getHandler().postDelayed(hideRunnable, 5000);
    }

    @Override
    protected void onOrientationChanged(boolean isLandScape) {
        if (mRootView == null) {
            return;
        }
        if (mRootView.getParent() == null) {
            return;
        }
        // The placement is the same in both orientations: 45 dp above the parent's bottom and 10
        // dp in from its right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.bottomMargin = (int)DisplayUtils2.convertDpToPixel(45, getActivity());
        layoutParams.rightMargin = (int)DisplayUtils2.convertDpToPixel(10, getActivity());
        mRootView.setLayoutParams(layoutParams);
    }
}
