/*
 * Configures a progress dialog whose text line shows a message and can later be rewritten as a
 * percentage. init keeps the dialog and the tip view for setProgress to reuse. The needed order is
 * init, then setMax with a positive value, then setProgress calls. setText only stores a prefix
 * for those later updates, and a color of -1 leaves that background unchanged.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvato.baseapi.R;

public class ProgressDialog2 implements DialogLayout {
    private final String mMsg;
    private final boolean mCancelable;
    private final boolean outsideCancelable;
    private final DialogInterface.OnDismissListener dismissListener;
    /**
     * 0 until setMax is called; setProgress does nothing while it is 0 or negative.
     */
    private int mProgressMax = 0;
    private TextView tipView;
    private Dialog mDialog;
    private String textPrefix;
    private final int windowBackgroundColor;
    private final int viewBackgroundColor;

    public ProgressDialog2(String mMsg, boolean mCancelable, boolean outsideCancelable, int windowBackgroundColor, DialogInterface.OnDismissListener dismissListener) {
        this(mMsg, mCancelable, outsideCancelable, windowBackgroundColor, 0, dismissListener);
    }

    public ProgressDialog2(String mMsg, boolean mCancelable, boolean outsideCancelable, DialogInterface.OnDismissListener dismissListener) {
        // No window color, but view color 0, which is above -1 and so sets the inflated view to
        // fully transparent.
        this(mMsg, mCancelable, outsideCancelable, -1, 0, dismissListener);
    }

    public ProgressDialog2(String mMsg, boolean mCancelable, boolean outsideCancelable, int windowBackgroundColor, int viewBackgroundColor, DialogInterface.OnDismissListener dismissListener) {
        this.mMsg = mMsg;
        this.mCancelable = mCancelable;
        this.outsideCancelable = outsideCancelable;
        this.dismissListener = dismissListener;
        this.windowBackgroundColor = windowBackgroundColor;
        this.viewBackgroundColor = viewBackgroundColor;
    }

    public ProgressDialog2() {
        // A null message keeps the layout's tip text; not cancelable.
        this(null, false);
    }

    public ProgressDialog2(CharSequence message) {
        this(message, false);
    }

    public ProgressDialog2(CharSequence message, boolean pCancelable) {
        this(message, pCancelable, null);
    }

    public ProgressDialog2(CharSequence message, boolean pCancelable, boolean pOutsideCancelable) {
        // CharSequence messages are stored as Strings, dropping any spans; null stays null.
        this(message != null ? String.valueOf(message) : null, pCancelable, pOutsideCancelable, null);
    }

    public ProgressDialog2(CharSequence message, boolean pCancelable, DialogInterface.OnDismissListener pDismissListener) {
        this(message != null ? String.valueOf(message) : null, pCancelable, false, pDismissListener);
    }

    @Override
    public void init(final Dialog dialog) {
        mDialog = dialog;
        setBackgroundTransparent(dialog);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        // Inflated with no parent and then set as content; the view color is applied first when it
        // is above -1.
        View view = LayoutInflater.from(dialog.getContext()).inflate(getLayoutResId(), null);
        if (viewBackgroundColor > -1) {
            view.setBackgroundColor(viewBackgroundColor);
        }
        dialog.setContentView(view);
        tipView = dialog.findViewById(R.id.tv_tip);
        if (!TextUtils.isEmpty(mMsg)) {
            tipView.setText(mMsg);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_progress_dialog;
    }

    /**
     * Stored only; the shown text changes on the next setProgress call.
     */
    public void setText(String pPrefix) {
        textPrefix = pPrefix;
    }

    public void setMax(int pMax) {
        mProgressMax = pMax;
    }

    public void setProgress(int pProgress) {
        if (mDialog != null && mDialog.isShowing() && mProgressMax > 0 && tipView != null) {
            // Integer percentage: with max 200 and progress 37, 37*100/200 is 18, so the text
            // reads the prefix followed by 18%.
            tipView.setText((textPrefix != null ? textPrefix : "") + pProgress * 100 / mProgressMax + "%");
        }
    }

    /**
     * Paints the decor view with windowBackgroundColor when that value is above -1 and the window
     * exists; otherwise the theme background stays.
     */
    private void setBackgroundTransparent(Dialog dialog) {
        if (windowBackgroundColor > -1) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setBackgroundColor(windowBackgroundColor);
            }
        }
    }
}
