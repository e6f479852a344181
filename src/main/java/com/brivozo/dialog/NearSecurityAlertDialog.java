/*
 * Security prompt whose Builder first lets the base create run, then replaces the inner
 * mAlertDialog with a NearAlertDialog built from the builder's title, layout, background colour
 * and button texts. Both buttons report through the same selected listener.
 */
package com.brivozo.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.heytap.nearx.theme1.com.color.support.widget.Theme1SecurityAlertDialog;
import com.brivozo.R;

public class NearSecurityAlertDialog extends Theme1SecurityAlertDialog {

    public static class Builder extends Theme1SecurityAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Theme1SecurityAlertDialog create() {

            // Runs before the replacement is built, which then reads mSecurityAlertDialog and its
            // mLayout.
            super.create();

            mSecurityAlertDialog.mAlertDialog = new NearAlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setView(mSecurityAlertDialog.mLayout)
                    .setCustomBackgroundColor(mBackgroundColor)
                    .setPositiveButton(mButtonPositiveString != null ? mButtonPositiveString : mContext.getString(R.string.color_allow_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener is looked up at click time, so one set after create
                            // still receives the choice; which tells the two buttons apart and
                            // mIsChecked is passed as it stands.
                            if (mSecurityAlertDialog.mOnSelectedListener != null) {
                                mSecurityAlertDialog.mOnSelectedListener.onSelected(which, mIsChecked);
                            }
                        }
                    }).setNegativeButton(mButtonNegativeString != null ? mButtonNegativeString : mContext.getString(R.string.color_reject_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mSecurityAlertDialog.mOnSelectedListener != null) {
                                mSecurityAlertDialog.mOnSelectedListener.onSelected(which, mIsChecked);
                            }
                        }
                    }).setCancelable(false)
                    .setOnKeyListener(mOnKeyListener)
                    .create();

            return mSecurityAlertDialog;

        }

    }

}
