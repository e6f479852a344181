/*
 * Shows the red packet rules from a static layout, with only the close button wired.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

/**
 * The red packet rules, opened from the set-up form's info button; the close button dismisses it.
 */
public class RedPacketInfoPopupComponet extends BasePopupComponent {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.redpacket_info_layout, container, false);
        root.findViewById(R.id.redpacket_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close tap dismiss even after the host's state is
                // saved, rather than throwing.
                dismissAllowingStateLoss();
            }
        });
        return root;
    }
}
