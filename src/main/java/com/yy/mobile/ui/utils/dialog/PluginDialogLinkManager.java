/*
 * Adds two dialog builders to DialogLinkManager that both reuse its single mDialog. Each returns
 * early when checkActivityValid fails, otherwise dismisses any showing dialog, creates a fresh one
 * from builder, shows it, then sets its own layout on the window before binding views.
 * showStartLiveInviteInputDialog is a text-input dialog whose OK button tracks whether the input
 * is blank and whose listener decides whether it closes;
 * showFeedbackContentMessageOkCancelDialogWithTitle is a titled OK/Cancel message with an optional
 * contact-service link.
 */
package com.yy.mobile.ui.utils.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;

/**
 * @ClassName: PluginDialogLinkManager
 */
public class PluginDialogLinkManager extends DialogLinkManager {
    private static final String TAG = "LiveDialogLinkManager";

    public PluginDialogLinkManager(Context ctx) {
        super(ctx);
    }

    /**
     * mCurrText pre-fills the input, showIme opens the keyboard once the field has focus after
     * layout, and autoHideIme hides the keyboard when either button is tapped.
     */
    public void showStartLiveInviteInputDialog(String title, final String mCurrText, String hint, String buttonText,
                                               boolean cancelable, final boolean showIme, final boolean autoHideIme,
                                               final InputDialogListener listener) {
        if (!checkActivityValid()) {
            MLog.info(TAG,"showStartLiveInviteInputDialog ActivityInvalid....");
            return;
        }

        // Only one dialog at a time. Any showing dialog is dismissed before mDialog is replaced by
        // a new one from builder.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = builder.create();
        mDialog.setCancelable(cancelable);

        // Shown before the layout is set, so setContentView below replaces the content the
        // builder's dialog created.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_start_live_invite_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this window use the soft keyboard,
        // and SOFT_INPUT_STATE_VISIBLE requests the keyboard when the window gains focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        TextView titleView = (TextView)window.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        final EditText etInput = (EditText)window.findViewById(R.id.et_input_text);
        if (showIme) {
            // Global layout can fire many times; the listener waits until etInput holds focus,
            // shows the IME once and then removes itself, using the older method name below
            // JELLY_BEAN.
            etInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(etInput.isFocused()) {
                        InputMethodUtil.showIME(mContext.get(), etInput);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            etInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            etInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                    }
                }
            });
        }
        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }

        final TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
        if (buttonText != null) {
            btnOk.setText(buttonText);
        }
        // The text watcher is attached after this setText, so pre-filled text skips the blank
        // check; any non-null mCurrText, including "", enables OK here.
        if (mCurrText != null) {
            etInput.setText(mCurrText);
            btnOk.setEnabled(true);
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-evaluates OK from Validator.isBlank on the whole text, so clearing
                // the field disables the button again.
                if (Validator.isBlank(editable.toString())) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no listener result stays true and OK always closes; with one, confirm
                // returning false keeps the dialog open.
                boolean result = true;
                if (listener != null) {
                    String text = etInput.getText().toString();
                    result = listener.confirm(text);
                }
                // The IME is hidden whether or not confirm accepted the text, so a rejected input
                // leaves the dialog open without a keyboard.
                if (autoHideIme) {
                    InputMethodUtil.hideIME(mContext.get(), etInput);
                }
                if (result) {
                    dismissDialog();
                }
            }
        });

        // Cancel always closes, after notifying the listener and hiding the IME when autoHideIme
        // is set.
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
                if (autoHideIme) {
                    InputMethodUtil.hideIME(mContext.get(), etInput);
                }
                dismissDialog();
            }
        });
    }

    /**
     * Empty title, message or labels keep the layout's defaults; centerAligned centres the
     * message, otherwise it is left-aligned and vertically centred. These handlers call
     * mDialog.dismiss() directly rather than dismissDialog().
     */
    public void showFeedbackContentMessageOkCancelDialogWithTitle(CharSequence title, CharSequence message, CharSequence mOkLabel,
                                                                  CharSequence mCancelLabel, boolean cancelable,  boolean canceledOnTouchOutside,
                                                                  final OkCancelDialogListener okCancelListener, boolean centerAligned,
                                                                  final FeedbackCenterListener feedbackListener, final boolean showContactServer) {
        if (!checkActivityValid()) {
            MLog.info(TAG,"showNeedCenterOkCancelDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = builder.create();
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Shown before setContentView, like the input dialog, so this titled layout replaces the
        // builder's content.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_mobilelive_feedback_ok_cancel_color_context_link_dialog_with_title);

        TextView messageTV = (TextView) window.findViewById(R.id.message_content);
        TextView mesaageTitleTV = (TextView) window.findViewById(R.id.message_title);

        if (!TextUtils.isEmpty(title)) {
            mesaageTitleTV.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageTV.setText(message);
        }

        if(centerAligned){
            messageTV.setGravity(Gravity.CENTER);
        } else{
            messageTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(mOkLabel)) {
            btnOk.setText(mOkLabel);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses whatever mDialog holds at click time, then calls onOk; the cancel and
                // link handlers keep this order.
                mDialog.dismiss();
                if (okCancelListener != null) {
                    okCancelListener.onOk();
                }
            }
        });

        TextView btnCansel = (TextView) window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(mCancelLabel)) {
            btnCansel.setText(mCancelLabel);
        }
        btnCansel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (okCancelListener != null) {
                    okCancelListener.onCancel();
                }
            }
        });

        TextView contactServer = (TextView)window.findViewById(R.id.contact_server);
        // Visible and clickable only when showContactServer is true; otherwise GONE, and
        // feedbackListener is never called.
        if (showContactServer) {
            contactServer.setVisibility(View.VISIBLE);
            contactServer.setClickable(true);
            contactServer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (feedbackListener != null) {
                        feedbackListener.gotoFeedbackServerCenter();
                    }
                }
            });
        } else {
            contactServer.setVisibility(View.GONE);
        }
    }

}
