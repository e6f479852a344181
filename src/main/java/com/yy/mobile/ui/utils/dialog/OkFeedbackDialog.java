/*
 * DialogLayout for a message with a single OK button and an optional contact-service link. The
 * constructor stores the settings; init sets the cancel flags, shows the dialog, replaces its
 * window content with this layout and binds the views. It follows the same steps as
 * OkCancelFeedbackDialog without a cancel button, and both click handlers dismiss the dialog
 * before calling their listener when it is non-null.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;

/**
 * <p>只有ok的对话框, 带反馈入口</p>
 *
 */
public class OkFeedbackDialog implements DialogLayout {

    private final CharSequence mMessage;

    private final CharSequence mOkLabel;

    private final boolean mCancelable;

    private final boolean mCanceledOnTouchOutside;

    private final DialogLinkManager.OkDialogListener mOkListener;

    private final FeedbackCenterListener mFeedbackListener;

    /**
     * Zero leaves the OK text colour from the layout; any other value is applied in init.
     */
    private final int mOkTextColor;

    private final boolean mShowContactServer;


    public OkFeedbackDialog(CharSequence message, CharSequence okLabel, int okTextColor, boolean cancelable,
                            boolean canceledOnTouchOutside, DialogLinkManager.OkDialogListener okListener,
                            FeedbackCenterListener feedbackListener, boolean showContactServer) {
        this.mMessage = message;
        this.mOkLabel = okLabel;
        this.mOkTextColor = okTextColor;
        this.mCancelable = cancelable;
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        this.mFeedbackListener = feedbackListener;
        this.mShowContactServer = showContactServer;
        this.mOkListener = okListener;
    }

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // show() comes before setContentView, so the layout set next replaces the dialog's own
        // content and the lookups below find views in it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView)window.findViewById(R.id.message)).setText(mMessage);

        TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
        if (mOkTextColor != 0) {
            btnOk.setTextColor(mOkTextColor);
        }
        // A null or empty label keeps the layout's default OK text.
        if (!TextUtils.isEmpty(mOkLabel)) {
            btnOk.setText(mOkLabel);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing happens before onOk, so the listener always sees a dismissed dialog.
                dialog.dismiss();
                if (mOkListener != null) {
                    mOkListener.onOk();
                }
            }
        });

        TextView contactServer = (TextView)window.findViewById(R.id.contact_server);
        // When false the link is set to GONE with no click handler, so mFeedbackListener can never
        // fire.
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
        return R.layout.layout_mobilelive_feedback_ok_dialog;
    }
}
