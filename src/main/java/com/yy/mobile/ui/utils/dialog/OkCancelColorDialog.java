/*
 * Configures a two-button confirm dialog from a message, two labels, optional text colors,
 * optional line spacing, cancel flags and centering. Every constructor funnels into the
 * eleven-argument one, filling in 0 for colors, -1 for line spacing and true for centering. The
 * nested builder collects the same values and is handed to the builder constructor. init applies
 * them to the dialog's window and wires each button to dismiss the dialog, then call onOk or
 * onCancel on the listener.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.garvato.baseapi.R;

/**
 *
 * ok/cancel选择对话框
 *
 */
public class OkCancelColorDialog implements DialogLayout {
    protected CharSequence message;
    protected CharSequence okLabel;
    /**
     * 0 means no explicit color: OK then takes its color from SpdtDialogStyle, while cancel keeps
     * the layout's color.
     */
    protected int okTextColor = 0;
    protected CharSequence cancelLabel;
    protected int cancelTextColor = 0;
    /**
     * -1 in either spacing field leaves the message's line spacing as the layout defines it.
     */
    protected float lineSpacingExtra = -1;
    protected float lineSpacingMultiplier = -1;
    protected boolean cancelable;
    protected boolean outsideCancelable;
    /**
     * True centers the message; false aligns it left and vertically centered.
     */
    protected boolean centered = true;
    protected OkCancelListener listener;

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel, int okTextColor,
                               CharSequence cancelLabel, int cancelTextColor,
                               final float lineSpacingExtra, final float lineSpacingMultiplier,
                               boolean cancelable, boolean outsideCancelable,
                               boolean centered, OkCancelListener listener) {
        this.message = message;
        this.okLabel = okLabel;
        this.okTextColor = okTextColor;
        this.cancelLabel = cancelLabel;
        this.cancelTextColor = cancelTextColor;
        this.lineSpacingExtra = lineSpacingExtra;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
        this.centered = centered;
        this.listener = listener;
    }

    /**
     * Copies every builder field; the builder's two cancel flags default to false, unlike the
     * short constructors, which pass true.
     */
    public OkCancelColorDialog(OkCancelBuilder builder) {
        this(builder.message, builder.okLabel, builder.okLabelColor, builder.cancelLabel, builder.cancelLabelColor,
                builder.lineSpacingExtra, builder.lineSpacingMultiplier, builder.cancelable, builder.outsideCancelable, builder.centered, builder.listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel, int okTextColor,
                               CharSequence cancelLabel, int cancelTextColor,
                               boolean cancelable, boolean outsideCancelable, OkCancelListener listener) {
        this(message, okLabel, okTextColor, cancelLabel, cancelTextColor, -1, -1, cancelable, outsideCancelable, true, listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel,
                               CharSequence cancelLabel, float pLineSpacingExtra, float pLineSpacingMultiplier, boolean cancelable,
                               boolean outsideCancelable, boolean pCentered, OkCancelListener listener) {
        // Colors are fixed at 0 here, so both buttons use their default colors.
        this(message, okLabel, 0, cancelLabel, 0, pLineSpacingExtra, pLineSpacingMultiplier, cancelable, outsideCancelable, pCentered, listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel,
                               CharSequence cancelLabel, float pLineSpacingExtra, float pLineSpacingMultiplier, boolean cancelable,
                               OkCancelListener listener) {
        // The single cancelable flag also sets whether a touch outside the dialog cancels it.
        this(message, okLabel, 0, cancelLabel, 0, pLineSpacingExtra, pLineSpacingMultiplier, cancelable, cancelable, true, listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel,
                               CharSequence cancelLabel, boolean cancelable,
                               boolean outsideCancelable, OkCancelListener listener) {
        this(message, okLabel, 0, cancelLabel, 0, -1, -1, cancelable, outsideCancelable, true, listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel,
                               CharSequence cancelLabel, boolean cancelable,
                               boolean outsideCancelable, boolean pCentered, OkCancelListener listener) {
        this(message, okLabel, 0, cancelLabel, 0, -1, -1, cancelable, outsideCancelable, pCentered, listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel,
                               CharSequence cancelLabel, boolean cancelable,
                               OkCancelListener listener) {
        this(message, okLabel, 0, cancelLabel, 0, -1, -1, cancelable, cancelable, true, listener);
    }

    public OkCancelColorDialog(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, OkCancelListener listener) {
        // Both cancel flags true, with default spacing, colors and centering.
        this(message, okLabel, 0, cancelLabel, 0, -1, -1, true, true, true, listener);
    }

    public OkCancelColorDialog(CharSequence message, boolean cancelable, OkCancelListener listener) {
        // Fixed default OK and cancel labels; the one cancelable flag is used for both cancel
        // flags.
        this(message, "确定", 0, "取消", 0, -1, -1, cancelable, cancelable, true, listener);
    }

    @Override
    public void init(final Dialog dialog) {
        // setCancelable governs the back key; setCanceledOnTouchOutside governs taps outside the
        // window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        final Window window = dialog.getWindow();

        window.setContentView(getLayoutResId());
        // A transparent window background leaves only the layout's own drawable visible around the
        // content.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final TextView messageTV = window.findViewById(R.id.message);

        // Spacing applies only when both values are set: extra 4f with multiplier 1.2f calls
        // setLineSpacing(4, 1.2), while extra 4f with multiplier -1 changes nothing.
        if (lineSpacingExtra != -1 && lineSpacingMultiplier != -1) {
            messageTV.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        }

        // A null or empty message or label keeps the text defined in the layout; the same check
        // guards both button labels below.
        if (!TextUtils.isEmpty(message)) {
            messageTV.setText(message);
        }
        if (centered) {
            messageTV.setGravity(Gravity.CENTER);
        } else {
            messageTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        final TextView okTV = window.findViewById(R.id.btn_ok);
        // 0 is the no-color marker, so only nonzero values are applied; otherwise the OK color
        // comes from the SpdtDialogStyle found through ServiceLocator.
        if (okTextColor != 0) {
            okTV.setTextColor(okTextColor);
        } else {
            okTV.setTextColor(ServiceLocator.of(SpdtDialogStyle.class).getOkButtonColor());
        }

        if (!TextUtils.isEmpty(okLabel)) okTV.setText(okLabel);

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified; with a null listener
                // the press only closes it.
                dialog.dismiss();
                if (OkCancelColorDialog.this.listener != null) OkCancelColorDialog.this.listener.onOk();
            }
        });

        final TextView cancelTV = window.findViewById(R.id.btn_cancel);

        if (cancelTextColor != 0) {
            cancelTV.setTextColor(cancelTextColor);
        }

        if (!TextUtils.isEmpty(cancelLabel)) cancelTV.setText(cancelLabel);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OkCancelColorDialog.this.listener != null) OkCancelColorDialog.this.listener.onCancel();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_ok_cancel_color_link_dialog;
    }

    /**
     * Inner non-static class, so creating a builder needs an enclosing OkCancelColorDialog
     * instance; each setter returns the builder for chaining.
     */
    public class OkCancelBuilder {
        public CharSequence okLabel;
        public CharSequence cancelLabel;
        public CharSequence message;
        public OkCancelListener listener;
        public boolean cancelable;
        public boolean outsideCancelable;
        /**
         * Package-private, so outside code sets these only through the fluent methods; defaults
         * match the constructors: 0 colors, -1 spacing, centered.
         */
        int okLabelColor = 0;
        int cancelLabelColor = 0;
        float lineSpacingExtra = -1;
        float lineSpacingMultiplier = -1;
        boolean centered = true;

        public OkCancelBuilder message(CharSequence pMessage) {
            this.message = pMessage;
            return this;
        }

        public OkCancelBuilder okLabel(CharSequence pOkLabel) {
            this.okLabel = pOkLabel;
            return this;
        }

        public OkCancelBuilder okLabelColor(int pOkLabelColor) {
            this.okLabelColor = pOkLabelColor;
            return this;
        }

        public OkCancelBuilder setCancelLabel(CharSequence pCancelLabel) {
            this.cancelLabel = pCancelLabel;
            return this;
        }

        public OkCancelBuilder cancelLabelColor(int pCancelLabelColor) {
            this.cancelLabelColor = pCancelLabelColor;
            return this;
        }

        public OkCancelBuilder lineSpacingExtra(float pLineSpacingExtra) {
            this.lineSpacingExtra = pLineSpacingExtra;
            return this;
        }

        public OkCancelBuilder lineSpacingMultiplier(float pLineSpacingMultiplier) {
            this.lineSpacingMultiplier = pLineSpacingMultiplier;
            return this;
        }

        public OkCancelBuilder cancelable(boolean pCancelable) {
            this.cancelable = pCancelable;
            return this;
        }

        public OkCancelBuilder outSideCancelable(boolean pOutSideCancelable) {
            this.outsideCancelable = pOutSideCancelable;
            return this;
        }

        public OkCancelBuilder needCenter(boolean pNeedCenter) {
            this.centered = pNeedCenter;
            return this;
        }

        public OkCancelBuilder listener(OkCancelListener pOkCancelListener) {
            this.listener = pOkCancelListener;
            return this;
        }

        /**
         * Returns the same builder; the dialog is made by passing it to the builder constructor.
         */
        public OkCancelBuilder build() {
            return this;
        }
    }
}
