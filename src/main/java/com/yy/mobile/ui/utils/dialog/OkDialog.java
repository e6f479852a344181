/*
 * Configures a single-button notice dialog: a message, optionally rendered as HTML with tappable
 * links, an OK button with optional label and color, cancel flags and an optional dismiss
 * listener. Every constructor reaches the seven-argument one, and most pass an empty label so the
 * layout's text stays. init applies the values to the dialog's window, and pressing OK cancels the
 * dialog and then calls onOk.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.ui.utils.UrlSpanHelper;
import com.garvato.baseapi.R;
import com.teldafen.mobile.flavor.ServiceLocator;

public class OkDialog implements DialogLayout {
    private CharSequence message;
    private CharSequence okLabel;
    private boolean cancelable;
    private boolean outsideCancelable;
    private OkListener listener;

    /**
     * 0 means no explicit color; init then uses the OK color from SpdtDialogStyle.
     */
    private int okTextColor = 0;

    private boolean htmlMessage = false;

    /**
     * Set only by the constructor that takes it; otherwise null and never installed.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public OkDialog(CharSequence message, CharSequence okLabel, int okTextColor, boolean htmlMessage, boolean cancelable, boolean outsideCancelable, OkListener listener) {
        this.message = message;
        this.okLabel = okLabel;
        this.okTextColor = okTextColor;
        this.htmlMessage = htmlMessage;
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
        this.listener = listener;
    }

    public OkDialog(CharSequence message, OkListener listener) {
        // Not cancelable by back key or outside touch, plain text, and the layout's own OK label.
        this(message, "", 0, false, false, false, listener);
    }

    public OkDialog(CharSequence message, boolean cancelable, OkListener listener) {
        this(message, "", 0, false, cancelable, false, listener);
    }

    public OkDialog(CharSequence message, boolean cancelable, OkListener listener, DialogInterface.OnDismissListener dismissListener) {
        this(message, "", 0, false, cancelable, false, listener);
        this.dismissListener = dismissListener;
    }

    public OkDialog(CharSequence message, boolean cancelable, boolean outsideCancelable, OkListener listener) {
        // This form turns HTML rendering on, unlike the five-argument forms that take the flag
        // explicitly.
        this(message, "", 0, true, cancelable, outsideCancelable, listener);
    }

    public OkDialog(CharSequence message, boolean cancelable, boolean outsideCancelable, boolean htmlMessage, OkListener listener) {
        this(message, "", 0, htmlMessage, cancelable, outsideCancelable, listener);
    }

    public OkDialog(CharSequence message, CharSequence okLabel, int okTextColor, boolean cancelable, OkListener listener) {
        this(message, okLabel, okTextColor, false, cancelable, cancelable, listener);
    }

    public OkDialog(CharSequence message, CharSequence okLabel, boolean cancelable, OkListener listener) {
        this(message, okLabel, 0, false, cancelable, cancelable, listener);
    }

    public OkDialog(CharSequence message, boolean cancelable, boolean outsideCancelable, OkListener listener, boolean htmlMessage) {
        this(message, "", 0, htmlMessage, cancelable, outsideCancelable, listener);
    }

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);

        final Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final TextView messageTV = (TextView) window.findViewById(R.id.ok_dialog_message);


        // HTML is parsed only when the message is a non-empty String; a Spanned or other
        // CharSequence is shown as is even with the flag set.
        if (htmlMessage && message instanceof String && !TextUtils.isEmpty(message)) {
            final String htmlMessage = (String) message;
            messageTV.setText(Html.fromHtml(htmlMessage));
            // LinkMovementMethod makes the parsed link spans respond to taps.
            messageTV.setMovementMethod(LinkMovementMethod.getInstance());
            UrlSpanHelper.setUrlSpans(messageTV);
        } else if (!TextUtils.isEmpty(message)) {
            messageTV.setText(message);
        }

        final TextView okTV = (TextView) window.findViewById(R.id.btn_ok);

        if (okTextColor != 0) {
            okTV.setTextColor(okTextColor);
        } else {
            okTV.setTextColor(ServiceLocator.of(SpdtDialogStyle.class).getOkButtonColor());
        }

        if (!TextUtils.isEmpty(okLabel)) okTV.setText(okLabel);

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so any cancel listener on the dialog is notified
                // as for the back key.
                dialog.cancel();
                if (OkDialog.this.listener != null) OkDialog.this.listener.onOk();
            }
        });

        // Installed last; it fires on every dismissal, whether through OK, the back key or an
        // outside touch.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_ok_dialog;
    }
}
