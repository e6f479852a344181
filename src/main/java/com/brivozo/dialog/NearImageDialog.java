/*
 * Alert dialog whose controller is a NearImageAlertController, which can show a header image above
 * the usual alert content. Every constructor swaps this controller into mAlert. onCreate then lets
 * the base build the dialog before asking the controller to set up the title image, the buttons
 * and the button text colour, in that order. The Builder keeps an extra AppendParams next to the
 * inherited mAlertParams, and create applies the inherited params first and the image params
 * second to the same controller. Its other setters forward to the base builder and narrow the
 * return type, so chained calls keep the image-specific methods in reach.
 */
package com.brivozo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.heytap.nearx.theme1.com.color.support.dialog.app.NearSimpleAlertDialog;
import com.brivozo.R;

public class NearImageDialog extends NearSimpleAlertDialog {

    public NearImageDialog(Context context) {
        super(context);
        // The image controller is installed right after the base constructor and replaces whatever
        // mAlert held; 0 is passed as the delete option on this path.
        createDialog(0);
    }

    protected NearImageDialog(Context context, int theme) {
        // Delegates with createThemeDialog set to true, so the image controller and the window
        // setup come from the three-argument constructor.
        this(context, theme, true);
    }

    public NearImageDialog(Context context, int theme, boolean createThemeDialog) {
        super(context, theme, createThemeDialog);
        createDialog(0);
    }

    public NearImageDialog(Context context, int theme, boolean createThemeDialog, int deleteDialogOption) {
        super(context, theme, createThemeDialog, deleteDialogOption);
        // The delete option reaches both the base constructor and createDialog; Builder.create
        // uses this constructor and passes the option stored in the builder.
        createDialog(deleteDialogOption);
    }

    protected NearImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, resolveDialogTheme(context, 0));
        // This path builds the controller directly instead of through createDialog, so it neither
        // turns off cancel on outside touch nor sets the dialog window animation; both stay as the
        // base leaves them.
        mAlert = new NearImageAlertController(context, this, getWindow());
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Needs the dialog window, so it can only run once the base constructor has returned; onCreate
     * and Builder.create both rely on mAlert being the image controller this installs.
     */
    void createDialog(int deleteDialogOption) {
        mAlert = new NearImageAlertController(getContext(), this, getWindow());
        // Touching outside the dialog does not close it; a caller who wants that must call
        // setCanceledOnTouchOutside(true) after construction.
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.ColorDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds because every constructor stores a NearImageAlertController in mAlert;
        // replacing mAlert with another controller type would make onCreate throw
        // ClassCastException.
        NearImageAlertController alertController = (NearImageAlertController) mAlert;
        // These three calls run after the base onCreate, so they act on the state the base setup
        // has already applied.
        alertController.setupTitleImg();
        alertController.chargeButtons();
        alertController.chargeButtonTextColor();
    }

    /**
     * Collects settings before any dialog exists; nothing is built until create is called, and
     * each setter returns this builder for chaining.
     */
    public static class Builder extends NearSimpleAlertDialog.Builder {

        /**
         * Holds the image-only settings, the title image resource and whether a header is shown,
         * apart from the inherited mAlertParams; it is applied only in create.
         */
        private final NearImageAlertController.AppendParams P = new NearImageAlertController.AppendParams();

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public NearSimpleAlertDialog create() {
            final NearImageDialog dialog =
                    new NearImageDialog(mAlertParams.mContext, mTheme, false, mDeleteDialogOption);
            mAlertParams.apply(dialog.mAlert);
            // Runs after the inherited params so the image settings land last on the same
            // controller; the cast relies on the constructor above having installed a
            // NearImageAlertController.
            P.apply((NearImageAlertController) dialog.mAlert);
            // The cancelable flag and the cancel and dismiss listeners are copied even when null,
            // while the key listener is only set when one was given.
            dialog.setCancelable(mAlertParams.mCancelable);
            dialog.setOnCancelListener(mAlertParams.mOnCancelListener);
            dialog.setOnDismissListener(mAlertParams.mOnDismissListener);
            if (mAlertParams.mOnKeyListener != null) {
                dialog.setOnKeyListener(mAlertParams.mOnKeyListener);
            }
            return dialog;
        }

        public NearImageDialog.Builder setTitleImg(int resId) {
            // Only the resource id is stored here; setting it also turns on mHasHeader, and this
            // builder has no method that turns it back off.
            P.mTitleResource = resId;
            P.mHasHeader = true;
            return this;
        }

        @Override
        public NearImageDialog.Builder setTitle(int resId) {
            // Unlike the other setters this one does not call super; it reads the text from the
            // builder's context right away, so a bad id fails here rather than in create.
            mAlertParams.mTitle = mAlertParams.mContext.getText(resId);
            return this;
        }

        @Override
        public NearImageDialog.Builder setTitle(CharSequence title) {
            // Like the setters below, this forwards to the base builder unchanged and only narrows
            // the return type.
            super.setTitle(title);
            return this;
        }

        @Override
        public NearImageDialog.Builder setCustomTitle(View view) {
            super.setCustomTitle(view);
            return this;
        }

        @Override
        public NearImageDialog.Builder setMessage(int resId) {
            super.setMessage(resId);
            return this;
        }

        @Override
        public NearImageDialog.Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }


        @Override
        public NearImageDialog.Builder setIcon(int iconId) {
            super.setIcon(iconId);
            return this;
        }

        @Override
        public NearImageDialog.Builder setIcon(Drawable icon) {
            super.setIcon(icon);
            return this;
        }


        @Override
        public NearImageDialog.Builder setIconAttribute(int attrId) {
            super.setIconAttribute(attrId);
            return this;
        }


        @Override
        public NearImageDialog.Builder setPositiveButton(int textId, final OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setNegativeButton(int textId, final OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setNeutralButton(int textId, final OnClickListener listener) {
            super.setNeutralButton(textId, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setNeutralButton(CharSequence text, final OnClickListener listener) {
            super.setNeutralButton(text, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }


        @Override
        public NearImageDialog.Builder setOnCancelListener(OnCancelListener onCancelListener) {
            super.setOnCancelListener(onCancelListener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setOnDismissListener(OnDismissListener onDismissListener) {
            super.setOnDismissListener(onDismissListener);
            return this;
        }

  
        @Override
        public NearImageDialog.Builder setOnKeyListener(OnKeyListener onKeyListener) {
            super.setOnKeyListener(onKeyListener);
            return this;
        }

  
        @Override
        public NearImageDialog.Builder setItems(int itemsId, final OnClickListener listener) {
            super.setItems(itemsId, listener);
            return this;
        }

 
        @Override
        public NearImageDialog.Builder setItems(CharSequence[] items, final OnClickListener listener) {
            super.setItems(items, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setAdapter(final ListAdapter adapter, final OnClickListener listener) {
            super.setAdapter(adapter, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setCursor(final Cursor cursor, final OnClickListener listener, String labelColumn) {
            super.setCursor(cursor, listener, labelColumn);
            return this;
        }


        @Override
        public NearImageDialog.Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(itemsId, checkedItems, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(items, checkedItems, listener);
            return this;
        }

   
        @Override
        public NearImageDialog.Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn,
                                                           String labelColumn,
                                                           OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setSingleChoiceItems(int itemsId, int checkedItem, OnClickListener listener) {
            super.setSingleChoiceItems(itemsId, checkedItem, listener);
            return this;
        }

  
        @Override
        public NearImageDialog.Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                                                            OnClickListener listener) {
            super.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                            final OnClickListener listener) {
            super.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
                                                            OnClickListener listener) {
            super.setSingleChoiceItems(adapter, checkedItem, listener);
            return this;
        }


        @Override
        public NearImageDialog.Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            super.setOnItemSelectedListener(listener);
            return this;
        }

  
        @Override
        public NearImageDialog.Builder setView(int layoutResId) {
            super.setView(layoutResId);
            return this;
        }

        @Override
        public NearImageDialog.Builder setView(View view) {
            super.setView(view);
            return this;
        }

        @Override
        public NearImageDialog.Builder setDeleteDialogOption(int deleteDialogOption) {
            // The stored option is read back in create and passed to the four-argument
            // constructor.
            super.setDeleteDialogOption(deleteDialogOption);
            return this;
        }

        @Override
        public NearImageDialog.Builder setRecycleOnMeasureEnabled(boolean enabled) {
            super.setRecycleOnMeasureEnabled(enabled);
            return this;
        }

        @Override
        public NearImageDialog.Builder setItems(CharSequence[] items,
                                                final DialogInterface.OnClickListener listener, int[] imageRes) {
            // Passes the image resource array to the base builder along with the items.
            super.setItems(items, listener, imageRes);
            return this;
        }

        @Override
        public NearImageDialog.Builder setItems(int itemsId, final DialogInterface.OnClickListener listener,
                                                int[] imageRes) {
            super.setItems(itemsId, listener, imageRes);
            return this;
        }


    }

}
