/*
 * Shows a bottom-anchored popup with a wheel of PK durations in seconds. When the user confirms,
 * it posts the chosen value as a "close_time_picker" PkComponentBridge event on the EventBus and
 * then dismisses. onCreate sets a full-screen style, onCreateDialog shapes the window, and
 * onCreateView builds the wheel and its two buttons. The OK handler reads the wheelView field that
 * onCreateView assigns.
 */
package com.yy.mobile.creategiftpk.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.EventBus;
import com.yy.mobile.creategiftpk.PkComponentBridge;
import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.widget.wheelview.WheelView;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PkTimeSelectComponent extends BasePopupComponent {
    private WheelView wheelView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window is stretched to full width with wrapped height and pinned to the bottom. The
        // area behind it is dimmed at 0.55, and a touch outside cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.55f;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pk_select_time, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without posting any event, so listeners only hear of a
                // confirmed choice.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips the unit letter and parses the rest, so "300s" becomes "300" and then
                // 300. The handler reads wheelView, which is assigned further down in this method
                // before the view is returned.
                String s = wheelView.getSeletedItem().replace("s", "");
                int time = StringUtils.safeParseInt(s);
                EventBus.getDefault().post(new PkComponentBridge("close_time_picker", time));
                dismissAllowingStateLoss();
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.time_selector);
        wheelView.setOffset(3);
        wheelView.setItems(getData());
        // Index 2 of getData's list is the "300s" entry.
        wheelView.setSeletion(2);
        return view;
    }


    /**
     * Every label ends in "s" because the OK handler removes that letter before parsing, so new
     * entries must keep the same number-plus-"s" form.
     */
    private List<String> getData() {
        return new ArrayList<String>() {{
            add("90s");
            add("120s");
            add("300s");
            add("600s");
            add("1200s");
            add("1800s");
            add("3600s");
        }};
    }
}
