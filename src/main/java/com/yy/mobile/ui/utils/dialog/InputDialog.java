/*
 * Builds a dialog with a title, one text field and OK and cancel buttons from the constructor's
 * values. init shows the dialog and attaches the layout. It adds a one-shot layout listener that
 * raises the keyboard, a text watcher that enables OK only for non-blank text, and the two button
 * handlers. OK passes the typed text to the listener's confirm and dismisses only when that
 * returns true or there is no listener; cancel always notifies and dismisses.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.valid.Validator;

import java.lang.ref.WeakReference;

/**
 *
 * 包含输入框的dialog
 *
 */
public class InputDialog implements DialogLayout {
    /**
     * Held weakly so this object does not keep the context alive; each keyboard call re-reads it
     * and is skipped once it has been cleared.
     */
    private final WeakReference<Context> mContext;
    private final DialogLinkManager.InputDialogListener listener;
    private final CharSequence mMessage;
    private final CharSequence hint;
    private final CharSequence initialText;
    private final CharSequence okLabel;
    private final boolean cancelable;
    private final boolean showKeyboard;
    private final boolean hideKeyboardOnClose;

    public InputDialog(Context pContext, String pMessage, String pInitialText, String pHint, String pOKLabel, boolean pCancelable, boolean pShowKeyboard, boolean pHideKeyboardOnClose, final DialogLinkManager.InputDialogListener pListener) {
        mContext = new WeakReference<Context>(pContext);
        mMessage = pMessage;
        initialText = pInitialText;
        hint = pHint;
        okLabel = pOKLabel;
        cancelable = pCancelable;
        showKeyboard = pShowKeyboard;
        hideKeyboardOnClose = pHideKeyboardOnClose;
        listener = pListener;
    }

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        // The dialog is shown before its layout is set, so every view lookup and listener below
        // acts on an already visible window.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());
        // Clearing the alternate input-method flag and requesting a visible soft input state
        // together let the keyboard come up for the text field.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final TextView messageTV = (TextView) window.findViewById(R.id.tv_title);
        // A null or empty message keeps the title text the layout defines.
        if (!TextUtils.isEmpty(mMessage)) {
            messageTV.setText(mMessage);
        }

        final EditText etInput = (EditText) window.findViewById(R.id.et_input_text);
        // The listener waits for a layout pass in which the field has focus, shows the keyboard,
        // then removes itself so it runs once; passes without focus leave it installed.
        if (showKeyboard)
            etInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (etInput.isFocused()) {
                        if (mContext != null && mContext.get() != null) {
                            InputMethodUtil.showIME(mContext.get(), etInput);
                        }
                        // removeOnGlobalLayoutListener exists from API 16; older devices use the
                        // earlier name of the same call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            etInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            etInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }
        final TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        if (okLabel != null) {
            btnOk.setText(okLabel);
        }
        // Any non-null initial text, even an empty one, enables OK; the watcher is attached after
        // this setText, so it only re-checks once the user edits.
        if (initialText != null) {
            etInput.setText(initialText);
            btnOk.setEnabled(true);
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: text that Validator.isBlank reports disables OK, and
                // typing a letter enables it again.
                if (Validator.isBlank(s.toString())) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm result decides dismissal, so the listener can keep the dialog open
                // to reject input; with no listener it always closes.
                boolean dismiss = false;
                if (listener != null) {
                    String text = etInput.getText().toString();
                    dismiss = listener.confirm(text);
                } else {
                    dismiss = true;
                }
                // The keyboard is hidden on every OK press, even when confirm returns false and
                // the dialog stays open.
                if (hideKeyboardOnClose && mContext != null && mContext.get() != null) {
                    InputMethodUtil.hideIME(mContext.get(), etInput);
                }
                if (dismiss)
                    dialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the listener, then hides the keyboard, and dismisses whatever
                // the listener does.
                if (listener != null) listener.cancel();
                if (hideKeyboardOnClose && mContext != null && mContext.get() != null) {
                    InputMethodUtil.hideIME(mContext.get(), etInput);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_start_live_invite_dialog;
    }
}
