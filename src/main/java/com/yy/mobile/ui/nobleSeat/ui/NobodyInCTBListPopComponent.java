/*
 * Shows a small popup inviting the viewer to send a paid gift, with a tip whose first phrase is
 * bold. onCreateDialog sizes the dialog to 250 by 179 dp and lets an outside touch close it.
 * onCreateView makes the window background transparent and wires the two buttons. The send button
 * dismisses the popup, reports a statistic event for the current uid, and posts a GiftIdEvent on
 * the EventBus.
 */
package com.yy.mobile.ui.nobleSeat.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.nobleSeat.core.SpanUtils;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftIdEvent;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * Description :    自己排行榜外的赠送礼物窗口
 */
public class NobodyInCTBListPopComponent  extends PopupComponent {

    boolean isLandScape = false;

    public void setArguments(boolean isLandScape){
        this.isLandScape = isLandScape;
    }

    /**
     * Factory that stores the landscape flag through setArguments before the component is shown.
     */
    public static NobodyInCTBListPopComponent newInstance(boolean isLandScape){
        NobodyInCTBListPopComponent nobleSeatListPopupComponent = new NobodyInCTBListPopComponent();
        nobleSeatListPopupComponent.setArguments(isLandScape);
        return nobleSeatListPopupComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_ctb_goto_sendgift, container, false);
        view.findViewById(R.id.btn_ctb_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss lets the popup close even if the host's state has
                // already been saved.
                dismissAllowingStateLoss();
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51010","0034");
                GiftIdEvent giftIdEvent = new GiftIdEvent(false);
                EventBus.getDefault().post(giftIdEvent);
            }
        });
        view.findViewById(R.id.tv_ctb_sendgift_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        TextView textView = view.findViewById(R.id.tv_ctb_gonsend_gift_tip);
        // Only the first segment is bolded; the appended lines keep the default style.
        CharSequence sequence = SpanUtils.getBuilder("赠送任意付费礼物").setBold()
                .append("即可\n")
                .append("荣登本直播间头等舱").create();
        textView.setText(sequence);
        return view;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout((int) DisplayUtils2.convertDpToPixel(250,getActivity()),(int) DisplayUtils2.convertDpToPixel(179,getActivity()));
        return dialog;
    }

}
