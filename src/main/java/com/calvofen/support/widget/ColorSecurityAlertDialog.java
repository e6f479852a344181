/*
 * Wraps an AlertDialog around an inflated layout that holds a message text and an optional
 * checkbox, and builds it through the nested Builder. The Builder inflates the layout in its
 * constructor, collects the title, message, button labels and checkbox state, and create() wires
 * these into an AlertDialog stored on the outer instance. Button clicks, Back key presses and
 * checkbox toggles are all reported through one OnSelectedListener, together with the current
 * checkbox state. show(), dismiss() and isShowing() do nothing, or return false, until create()
 * has run.
 */
package com.calvofen.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

public class ColorSecurityAlertDialog {
    private static final String TAG = "ColorSecurityAlertDialog";
    /**
     * Stays null until Builder.create() runs, which is why every public method below checks it
     * first.
     */
    private AlertDialog mAlertDialog;
    private View mLayout;
    private TextView mMsgTextView;
    private CheckBox mCheckBox;
    private OnSelectedListener mOnSelectedListener;

    /**
     * which is the DialogInterface button constant for clicks, BUTTON_NEGATIVE for the Back key
     * and 0 for a checkbox toggle; stat is the checkbox state at that moment.
     */
    public interface OnSelectedListener {
        public void onSelected(int which, boolean stat);
    }

    /**
     * Instances come from Builder, which writes their fields directly.
     */
    protected ColorSecurityAlertDialog() {
    }

    public static class Builder {
        /**
         * Each Builder fills this single instance, and create() returns it.
         */
        private ColorSecurityAlertDialog mSecurityAlertDialog = new ColorSecurityAlertDialog();
        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mButtonNegativeString;
        private String mButtonPositiveString;
        /**
         * The checkbox is shown unless setHasCheckBox(false) is called.
         */
        private boolean mHasCheckBox = true;
        /**
         * Shared state: it starts from setChecked(), the checkbox listener updates it, and the
         * button and key callbacks read it, so the reported value follows the user's toggles.
         */
        private boolean mIsChecked;

        public Builder(Context context) {
            mContext = context;

            // Inflated with no parent because setView() attaches it later; the views must exist
            // already because setCheckBoxString() writes to the checkbox before create().
            mSecurityAlertDialog.mLayout = LayoutInflater.from(mContext).inflate(
                    R.layout.color_security_alert_dialog, null);
            mSecurityAlertDialog.mMsgTextView = (TextView)mSecurityAlertDialog.mLayout.findViewById(R.id.color_security_alertdailog_message);
            mSecurityAlertDialog.mCheckBox = (CheckBox)mSecurityAlertDialog.mLayout.findViewById(R.id.color_security_alertdailog_checkbox);
        }

        /**
         * Returns null if create() has not been called yet.
         */
        public Dialog getSecurityAlertDialog() {
            return mSecurityAlertDialog.mAlertDialog;
        }

        public Builder setTitle(String text) {
            mTitle = text;
            return this;
        }

        /**
         * The resource is resolved immediately through the Builder's context.
         */
        public Builder setTitle(int resId) {
            mTitle = mContext.getString(resId);
            return this;
        }

        public Builder setMessage(String text) {
            mMessage = text;
            return this;
        }

        public Builder setMessage(int resId) {
            mMessage = mContext.getString(resId);
            return this;
        }

        public Builder setNegativeString(String text) {
            mButtonNegativeString = text;
            return this;
        }

        public Builder setNegativeString(int resId) {
            mButtonNegativeString = mContext.getString(resId);
            return this;
        }

        public Builder setPositiveString(String text) {
            mButtonPositiveString = text;
            return this;
        }

        public Builder setPositiveString(int resId) {
            mButtonPositiveString = mContext.getString(resId);
            return this;
        }

        /**
         * Unlike the other setters, this writes straight to the view instead of storing a value
         * for create().
         */
        public Builder setCheckBoxString(String text) {
            mSecurityAlertDialog.mCheckBox.setText(text);
            return this;
        }

        public Builder setCheckBoxString(int resId) {
            mSecurityAlertDialog.mCheckBox.setText(resId);
            return this;
        }

        public Builder setHasCheckBox(boolean hasCheckBox) {
            mHasCheckBox = hasCheckBox;
            return this;
        }

        public Builder setChecked(boolean isChecked) {
            mIsChecked = isChecked;
            return this;
        }

        public Builder setOnSelectedListener(OnSelectedListener listener) {
            mSecurityAlertDialog.mOnSelectedListener = listener;
            return this;
        }

        /**
         * Reports a negative choice only on ACTION_DOWN, so each press is reported once. Returning
         * false leaves the event to default handling, and because the dialog is not cancelable,
         * Back does not close it.
         */
        private DialogInterface.OnKeyListener mOnKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() ==  KeyEvent.ACTION_DOWN) {
                    if (mSecurityAlertDialog.mAlertDialog != null && mSecurityAlertDialog.mAlertDialog.isShowing()
                            && null != mSecurityAlertDialog.mOnSelectedListener) {
                        mSecurityAlertDialog.mOnSelectedListener.onSelected(DialogInterface.BUTTON_NEGATIVE, mIsChecked);
                    }
                }
                return false;
            }
        };

        public ColorSecurityAlertDialog create() {
            // A null message leaves the text view empty.
            mSecurityAlertDialog.mMsgTextView.setText(mMessage);
            if (mHasCheckBox) {
                mSecurityAlertDialog.mCheckBox.setVisibility(View.VISIBLE);
                mSecurityAlertDialog.mCheckBox.setChecked(mIsChecked);
                // The listener is attached after setChecked(), so the initial state does not
                // trigger a callback.
                mSecurityAlertDialog.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mIsChecked = isChecked;
                        if (null != mSecurityAlertDialog.mOnSelectedListener) {
                            mSecurityAlertDialog.mOnSelectedListener.onSelected(0, mIsChecked);
                        }
                    }

                });
            } else {
                // With the checkbox gone, callbacks still pass mIsChecked, which is the
                // setChecked() value or false by default.
                mSecurityAlertDialog.mCheckBox.setVisibility(View.GONE);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Null button labels fall back to the library's allow and reject string resources.
            mSecurityAlertDialog.mAlertDialog = builder
                    .setTitle(mTitle)
                    .setView(mSecurityAlertDialog.mLayout)
                    .setPositiveButton(mButtonPositiveString == null ? mContext.getString(R.string.color_allow_text) : mButtonPositiveString, new DialogInterface.OnClickListener() {
                        // which is BUTTON_POSITIVE here; AlertDialog dismisses itself after a
                        // button click.
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mSecurityAlertDialog.mOnSelectedListener) {
                                mSecurityAlertDialog.mOnSelectedListener.onSelected(which, mIsChecked);
                            }
                        }
                    }).setNegativeButton(mButtonNegativeString == null ? mContext.getString(R.string.color_reject_text) : mButtonNegativeString, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mSecurityAlertDialog.mOnSelectedListener) {
                                mSecurityAlertDialog.mOnSelectedListener.onSelected(which, mIsChecked);
                            }
                        }
                    }).setCancelable(false).setOnKeyListener(mOnKeyListener).create();

            return mSecurityAlertDialog;
        }
    }

    /**
     * Returns false before create(), because no dialog exists yet.
     */
    public boolean isShowing() {
        if (mAlertDialog != null) {
            return mAlertDialog.isShowing();
        }
        return false;
    }

    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
