/*
 * Shows how a treasure box grab turned out, in a popup. newInstance packs the mode, the message
 * and the amount into the fragment arguments, and onCreateView reads them back to fill the single
 * text line and wires the OK button to close the popup.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

/**
 * The outcome of grabbing a treasure box (a type-6 red packet). Mode 2 shows the amount won;
 * mode 1 shows the message it is given (why nothing was won).
 */
public class GrabTreasureBoxPopcomponent extends BasePopupComponent {
    public static final int MODE_MESSAGE = 1;
    public static final int MODE_MONEY = 2;
    private static final String KEY_MODE = "mode";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MONEY = "money";

    /**
     * All three values are stored whatever the mode, and onCreateView picks the one to show. For
     * example, newInstance(MODE_MONEY, null, 50) shows the won text built with 50.
     */
    public static GrabTreasureBoxPopcomponent newInstance(int mode, String message, int money) {
        GrabTreasureBoxPopcomponent component = new GrabTreasureBoxPopcomponent();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        args.putString(KEY_MESSAGE, message);
        args.putInt(KEY_MONEY, money);
        component.setArguments(args);
        return component;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.redpacket_grab_treasure_box, container, false);
        // With no arguments an empty Bundle stands in, and its mode reads as 0. Any mode other
        // than MODE_MONEY, 0 included, takes the message branch.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView text = root.findViewById(R.id.grab_treasure_box_text);
        if (args.getInt(KEY_MODE) == MODE_MONEY) {
            text.setText(getString(R.string.grab_treasure_box_won, args.getInt(KEY_MONEY)));
        } else {
            text.setText(args.getString(KEY_MESSAGE));
        }
        root.findViewById(R.id.grab_treasure_box_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss keeps the tap from throwing when the host's state has
                // already been saved.
                dismissAllowingStateLoss();
            }
        });
        return root;
    }
}
