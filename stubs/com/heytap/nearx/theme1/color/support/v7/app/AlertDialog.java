// Stand-in for the NearX theme1 AlertDialog (com.heytap.nearx.theme1, not served): the same
// AppCompat dialog as the uikit stand-in beside it (stubs/com/heytap/nearx/uikit/widget/dialog),
// with its Builder returning this type; the Builder collects calls in the uikit AlertParams and
// the dialog is laid out by the theme1 AlertController.
package com.heytap.nearx.theme1.color.support.v7.app;

import com.heytap.nearx.uikit.widget.dialog.AlertController.AlertParams;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialog;

public class AlertDialog extends AppCompatDialog implements DialogInterface {

    public AlertController mAlert;

    protected AlertDialog(Context context) {
        this(context, 0);
    }

    protected AlertDialog(Context context, int themeResId) {
        this(context, themeResId, true, 0);
    }

    protected AlertDialog(Context context, int themeResId, boolean createThemeContextWrapper,
                          int deleteDialogOption) {
        super(context, resolveDialogTheme(context, themeResId));
        createDialog(deleteDialogOption);
    }

    protected AlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        this(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /** Makes the controller; a positive delete option lets an outside touch close the dialog. */
    void createDialog(int deleteDialogOption) {
        mAlert = new AlertController(getContext(), this, getWindow(), deleteDialogOption);
        if (deleteDialogOption > 0) {
            setCanceledOnTouchOutside(true);
        }
    }

    /** A theme id is kept; 0 takes the context theme's alertDialogTheme (0 if it has none). */
    public static int resolveDialogTheme(Context context, int resid) {
        if (((resid >>> 24) & 0xFF) >= 0x01) {
            return resid;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlert.installContent();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mAlert.setTitle(title);
    }

    public void setCustomTitle(View customTitleView) {
        mAlert.setCustomTitle(customTitleView);
    }

    public void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    public void setView(View view) {
        mAlert.setView(view);
    }

    public void setIcon(int resId) {
        mAlert.setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        mAlert.setIcon(icon);
    }

    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mAlert.setButton(whichButton, text, listener);
    }

    public Button getButton(int whichButton) {
        return mAlert.getButton(whichButton);
    }

    public ListView getListView() {
        return mAlert.getListView();
    }

    public static class Builder {
        protected final AlertParams P;
        protected int mTheme;
        protected int mDeleteDialogOption;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            P = new AlertParams(context);
            mTheme = theme;
        }

        public Context getContext() {
            return P.mContext;
        }

        public Builder setTitle(int titleId) {
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setCustomTitle(View customTitleView) {
            P.mCustomTitleView = customTitleView;
            return this;
        }

        public Builder setMessage(int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setIcon(int iconId) {
            P.mIconId = iconId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            P.mIcon = icon;
            return this;
        }

        public Builder setIconAttribute(int attrId) {
            P.mIconAttrId = attrId;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(P.mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            return setNegativeButton(P.mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, OnClickListener listener) {
            return setNeutralButton(P.mContext.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            P.mNeutralButtonText = text;
            P.mNeutralButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            P.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            P.mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            P.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setItems(int itemsId, OnClickListener listener) {
            return setItems(P.mContext.getResources().getTextArray(itemsId), listener);
        }

        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            P.mItems = items;
            P.mOnClickListener = listener;
            return this;
        }

        /** Items drawn in the given colours, one a row. */
        public Builder setItems(CharSequence[] items, OnClickListener listener, int[] textColor) {
            P.mTextColor = textColor;
            return setItems(items, listener);
        }

        public Builder setItems(int itemsId, OnClickListener listener, int[] textColor) {
            return setItems(P.mContext.getResources().getTextArray(itemsId), listener, textColor);
        }

        public Builder setAdapter(ListAdapter adapter, OnClickListener listener) {
            P.mAdapter = adapter;
            P.mOnClickListener = listener;
            return this;
        }

        public Builder setCursor(Cursor cursor, OnClickListener listener, String labelColumn) {
            P.mCursor = cursor;
            P.mLabelColumn = labelColumn;
            P.mOnClickListener = listener;
            return this;
        }

        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
                                           OnMultiChoiceClickListener listener) {
            return setMultiChoiceItems(P.mContext.getResources().getTextArray(itemsId), checkedItems, listener);
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                           OnMultiChoiceClickListener listener) {
            P.mItems = items;
            P.mCheckedItems = checkedItems;
            P.mOnCheckboxClickListener = listener;
            P.mIsMultiChoice = true;
            return this;
        }

        public Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
                                           OnMultiChoiceClickListener listener) {
            P.mCursor = cursor;
            P.mIsCheckedColumn = isCheckedColumn;
            P.mLabelColumn = labelColumn;
            P.mOnCheckboxClickListener = listener;
            P.mIsMultiChoice = true;
            return this;
        }

        public Builder setSingleChoiceItems(int itemsId, int checkedItem, OnClickListener listener) {
            return setSingleChoiceItems(P.mContext.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        public Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                                            OnClickListener listener) {
            P.mCursor = cursor;
            P.mLabelColumn = labelColumn;
            return singleChoice(checkedItem, listener);
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            P.mItems = items;
            return singleChoice(checkedItem, listener);
        }

        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, OnClickListener listener) {
            P.mAdapter = adapter;
            return singleChoice(checkedItem, listener);
        }

        private Builder singleChoice(int checkedItem, OnClickListener listener) {
            P.mCheckedItem = checkedItem;
            P.mOnClickListener = listener;
            P.mIsSingleChoice = true;
            return this;
        }

        public Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            P.mOnItemSelectedListener = listener;
            return this;
        }

        public Builder setView(int layoutResId) {
            P.mView = null;
            P.mViewLayoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            P.mView = view;
            P.mViewLayoutResId = 0;
            return this;
        }

        /** The view with the given space around it. */
        public Builder setView(View view, int left, int top, int right, int bottom) {
            // The spacing becomes the view's own padding here. AppCompat's Builder instead keeps
            // it as spacing, applies it to the frame that holds the view, and leaves the view's
            // padding alone.
            view.setPadding(left, top, right, bottom);
            return setView(view);
        }

        /** A positive option makes a bottom "delete" dialog that an outside touch closes. */
        public Builder setDeleteDialogOption(int deleteDialogOption) {
            mDeleteDialogOption = deleteDialogOption;
            return this;
        }

        public Builder setRecycleOnMeasureEnabled(boolean enabled) {
            P.mRecycleOnMeasure = enabled;
            return this;
        }

        /** Gravity of the dialog window, e.g. Gravity.BOTTOM for the kit's bottom sheets. */
        public Builder setWindowGravity(int gravity) {
            P.mWindowGravity = gravity;
            return this;
        }

        /** Index of the list item to show first (the one picked last time). */
        public Builder setPosition(int position) {
            P.mCheckedItem = position;
            return this;
        }

        public Builder setCustomBackgroundColor(int color) {
            P.mBackgroundColor = color;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext, mTheme, false, mDeleteDialogOption);
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.mCancelable);
            dialog.setOnCancelListener(P.mOnCancelListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
