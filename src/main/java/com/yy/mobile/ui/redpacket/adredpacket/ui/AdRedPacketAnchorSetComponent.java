/*
 * Bottom popup that lets the anchor choose which kind of red packet to set up. onCreateDialog
 * sizes the window to full width and a fixed height chosen by orientation, with no dimming and a
 * transparent background, and onCreateView wires two options. The first opens the controller's
 * type-2 setup and sends the type-2 pre-request before closing. The second closes first and then
 * opens the ad red packet setup.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.redpacket.RedPacketController;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.RedPacketApi;

public class AdRedPacketAnchorSetComponent extends BasePopupComponent {
    public static final String TAG = "AdRedPacketAnchorSetComponent";

    View mRoot;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black no-title theme; onCreateDialog then shrinks the window to a strip at
        // the bottom.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Height is 90dp in landscape and 204dp otherwise, converted to pixels for the current
        // display density.
        int height = (int) DisplayUtils2.convertDpToPixel(isLand ? 90 : 204, getContext());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.adredpacket_anchor_set, container, false);

        mRoot.findViewById(R.id.fl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPacketController.getInstatnce().showSet(getActivity(), 2);
                CoreManager.getCore(RedPacketApi.class).reqPreRedPacket(2);
                // Allowing state loss lets the popup close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
        mRoot.findViewById(R.id.fl_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this popup before the next screen opens, so the two are never shown
                // together.
                dismissAllowingStateLoss();
                RedPacketController.getInstatnce().showAnchorSetAdRedPacket(getActivity());
            }
        });
        return mRoot;
    }
}
