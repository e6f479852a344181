/*
 * A bottom-anchored alert dialog whose main constructor picks an AlertController through
 * createDialog according to the delete option. The Builder creates the dialog without a theme
 * context wrapper, then copies its stored params onto that controller and attaches its listeners.
 */
package com.heytap.nearx.uikit.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.heytap.nearx.uikit.R

open class NearAlertDialog : AlertDialog {


    @JvmOverloads
    constructor(
        context: Context,
        nx_theme: Int = 0,
        createThemeContextWrapper: Boolean = true,
        mDeleteDialogOption: Int = 0
    ) : super(context,nx_theme, createThemeContextWrapper, mDeleteDialogOption) {
        // This runs after the super constructor, so the controller set here replaces any that was
        // assigned earlier.
        createDialog(mDeleteDialogOption)
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context,cancelable, cancelListener) {
        // This constructor skips createDialog, so no animation, gravity or outside-touch rule is
        // applied.
        mAlert = AlertController(context, this, window)
    }


    internal override fun createDialog(deleteDialogOption: Int) {
        // A positive option picks the controller that takes it and lets outside touches cancel the
        // dialog. Zero or a negative value uses the plain controller and ignores outside touches.
        if (deleteDialogOption > 0) {
            mAlert = AlertController(context, this, window, deleteDialogOption)
            setCanceledOnTouchOutside(true)
        } else {
            mAlert = AlertController(context, this, window)
            setCanceledOnTouchOutside(false)
        }
        window?.setWindowAnimations(R.style.NXColorDialogAnimation)
        val params = window?.getAttributes()
        // The gravity is written onto the window's attributes object to anchor the dialog at the
        // bottom across the full width.
        params?.gravity = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL
    }

    open class Builder : AlertDialog.Builder {

        constructor(context: Context) : super(context) {}
        constructor(context: Context, nx_theme: Int) : super(context, nx_theme) {}

        override fun create() : AlertDialog {
            val dialog: NearAlertDialog = NearAlertDialog(
                P.mContext,
                mTheme,
                false,
                mDeleteDialogOption
            )
            // dialog.mAlert already exists here because the constructor ran createDialog.
            P.apply(dialog.mAlert)
            dialog.setCancelable(P.mCancelable)
            dialog.setOnCancelListener(P.mOnCancelListener)
            dialog.setOnDismissListener(P.mOnDismissListener)
            // Only a non-null key listener is set, while the cancel and dismiss listeners are set
            // even when null.
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener)
            }
            return dialog
        }
    }

}
