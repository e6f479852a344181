/*
 * DialogLayout that turns a Dialog into a message with OK and Cancel buttons plus an optional
 * contact-service link. The constructors only store texts, colours, flags and listeners; init
 * applies them to the dialog it receives, shows it, replaces the window content with this layout
 * and wires the clicks. Each button and the link dismiss the dialog before calling their listener,
 * and every listener may be null.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;

/**
 * <p>带有ok, cancel的对话框，添加了指向反馈的入口</p>
 *
 */
public class OkCancelFeedbackDialog implements DialogLayout {

    private final CharSequence mMessage;

    private final CharSequence mOkLabel;

    private final CharSequence mCancelLabel;

    private final boolean mCancelable;

    private final boolean mCanceledOnTouchOutside;

    private final DialogLinkManager.OkCancelDialogListener mOkCancelListener;

    private final FeedbackCenterListener mFeedbackListener;

    /**
     * A value of 0 means the OK button keeps the colour defined in the layout; init only sets a
     * colour when this is non-zero, and the same holds for mCancelTextColor.
     */
    private final int mOkTextColor;

    private final int mCancelTextColor;

    /**
     * When false, contact_server is hidden with GONE and gets no click handler, so
     * mFeedbackListener is never called.
     */
    private final boolean mShowContactServer;


    /**
     * Passes 0 for both text colours, so both buttons keep the layout's colours.
     */
    public OkCancelFeedbackDialog(CharSequence message, CharSequence okLabel, CharSequence mCancelLabel,
                                  boolean cancelable, boolean canceledOnTouchOutside, DialogLinkManager.OkCancelDialogListener okCancelListener,
                                  FeedbackCenterListener feedbackListener, boolean showContactServer) {
        this(message, okLabel, 0, mCancelLabel, 0, cancelable, canceledOnTouchOutside, okCancelListener, feedbackListener,
                showContactServer);
    }

    public OkCancelFeedbackDialog(CharSequence message, CharSequence okLabel, int okTextColor, CharSequence mCancelLabel,
                                  int cancelTextColor, boolean cancelable, boolean canceledOnTouchOutside,
                                  DialogLinkManager.OkCancelDialogListener okCancelListener, FeedbackCenterListener feedbackListener,
                                  boolean showContactServer) {
        this.mMessage = message;
        this.mOkLabel = okLabel;
        this.mOkTextColor = okTextColor;
        this.mCancelLabel = mCancelLabel;
        this.mCancelTextColor = cancelTextColor;
        this.mCancelable = cancelable;
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        this.mOkCancelListener = okCancelListener;
        this.mFeedbackListener = feedbackListener;
        this.mShowContactServer = showContactServer;
    }

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // The layout is set on the window after show(), replacing the content the dialog created;
        // every findViewById below depends on that layout being in place.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());
        // Removes the window's default background so only the layout's own views are drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView)window.findViewById(R.id.message)).setText(mMessage);

        TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
        if (mOkTextColor != 0) {
            btnOk.setTextColor(mOkTextColor);
        }
        // A null or empty label keeps the button text defined in the layout; the cancel label
        // follows the same rule.
        if (!TextUtils.isEmpty(mOkLabel)) {
            btnOk.setText(mOkLabel);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so onOk runs with it already closed; the cancel
                // and link handlers keep the same order.
                dialog.dismiss();
                if (mOkCancelListener != null) {
                    mOkCancelListener.onOk();
                }
            }
        });

        TextView btnCancel = (TextView)window.findViewById(R.id.btn_cancel);
        if (mCancelTextColor != 0) {
            btnCancel.setTextColor(mCancelTextColor);
        }
        if (!TextUtils.isEmpty(mCancelLabel)) {
            btnCancel.setText(mCancelLabel);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOkCancelListener != null) {
                    mOkCancelListener.onCancel();
                }
            }
        });

        // Looked up whatever the flag, so the layout must contain contact_server for either branch
        // to work.
        TextView contactServer = (TextView)window.findViewById(R.id.contact_server);
        if (mShowContactServer) {
            contactServer.setVisibility(View.VISIBLE);
            contactServer.setClickable(true);
            contactServer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mFeedbackListener != null) {
                        mFeedbackListener.gotoFeedbackServerCenter();
                    }
                }
            });
        } else {
            contactServer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_mobilelive_feedback_ok_cancel_color_link_dialog;
    }
}
