/*
 * Builds a two-button confirm dialog from a title, a body text, two labels with their colors, a
 * cancel flag and a listener. init takes an already created Dialog, shows it, sets this layout as
 * its window content and fills the views. Each button dismisses the dialog and then reports to the
 * listener. Empty texts and zero colors keep whatever the layout defines.
 */
package com.yy.mobile.ui.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.DialogLayout;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;

public class TitleOkCancelDialog implements DialogLayout {
    /**
     * Goes to the R.id.message view, while messageContent goes to R.id.message_content.
     */
    private final CharSequence mMessage;
    private final CharSequence messageContent;
    private final CharSequence okLabel;
    private final int okColor;
    private final CharSequence mCancelLabel;
    private final int cancelColor;
    /**
     * Governs both back-key cancel and cancel by touching outside.
     */
    private final boolean mCancelable;
    private final OkCancelListener listener;

    public TitleOkCancelDialog(CharSequence message, CharSequence messageContent, CharSequence okLabel, int okColor, CharSequence cancelLabel, int cancelColor,
                           boolean cancelable, OkCancelListener listener) {
        mMessage = message;
        this.messageContent = messageContent;
        this.okLabel = okLabel;
        this.okColor = okColor;
        mCancelLabel = cancelLabel;
        this.cancelColor = cancelColor;
        mCancelable = cancelable;
        this.listener = listener;
    }

    @Override
    public void init(Dialog dialog) {
        // Cancelling by the back key or an outside touch only closes the dialog; listener.onCancel
        // runs only from the cancel button.
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
        // The layout is put in the window after show, so every view lookup below has to come after
        // setContentView.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(getLayoutResId());

        TextView titleView = (TextView) dialogWindow.findViewById(R.id.message);
        // With an empty title, the view keeps the text from the layout.
        if (!TextUtils.isEmpty(mMessage)) {
            titleView.setText(mMessage);
        }

        TextView message_Content = (TextView) dialogWindow.findViewById(R.id.message_content);
        if (!TextUtils.isEmpty(messageContent)) {
            message_Content.setText(messageContent);
        }
        TextView okView = (TextView) dialogWindow.findViewById(R.id.btn_ok);
        // 0 means unset, so the layout's color stays; this also means a fully transparent color,
        // whose value is 0, cannot be chosen here.
        if (okColor != 0) {
            okView.setTextColor(okColor);
        }
        if (!TextUtils.isEmpty(okLabel)) {
            okView.setText(okLabel);
        }
        okView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs; with a null listener the button
                // only closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
        TextView cancelView = (TextView) dialogWindow.findViewById(R.id.btn_cancel);
        if (cancelColor != 0) {
            cancelView.setTextColor(cancelColor);
        }
        if (!TextUtils.isEmpty(mCancelLabel)) {
            cancelView.setText(mCancelLabel);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_title_ok_cancel_dialog;
    }

}
