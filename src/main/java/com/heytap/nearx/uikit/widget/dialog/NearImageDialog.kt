/*
 * Builds an alert dialog whose controller is an ImageAlertController, with a Builder that adds
 * image settings on top of the usual alert options. Builder.create constructs the dialog without a
 * theme context wrapper. That constructor installs the controller, turns off
 * cancel-on-outside-touch and sets the window animation. The base params are applied to the
 * controller first, then the image params. In onCreate, after the base setup, the controller sets
 * up the title image, then the buttons, then the button text color. That cast needs mAlert to
 * already hold an ImageAlertController, or it throws ClassCastException.
 */
package com.heytap.nearx.uikit.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter

import com.heytap.nearx.uikit.R

open class NearImageDialog : AlertDialog {

    /**
     * Installs no controller itself, so onCreate's cast works only if the base constructor has
     * left an ImageAlertController in mAlert.
     */
    constructor(context: Context) : super(context)

    /**
     * Passes createThemeContextWrapper as true and, through the generated overload,
     * deleteDialogOption as 0.
     */
    protected constructor(context: Context, nx_theme: Int) : this(context, nx_theme, true)

    @JvmOverloads
    constructor(context: Context, nx_theme: Int, createThemeContextWrapper: Boolean, deleteDialogOption: Int = 0)
            : super(context, nx_theme, createThemeContextWrapper, deleteDialogOption) {
        // Runs once the base constructor has finished. The controller it installs is the one that
        // Builder.create later configures through P.apply and mParams.apply.
        createDialogNearxRelease(deleteDialogOption)
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener)
            : super(context, AlertDialog.resolveDialogTheme(context, 0)) {
        // A dialog without a window cannot be set up here, so this fails fast with
        // IllegalArgumentException rather than producing a half-built dialog.
        val window = this.window
                ?: throw IllegalArgumentException(" window must not be null ")
        // Unlike createDialogNearxRelease, this path sets no window animation and does not turn
        // off cancel-on-outside-touch. Cancel behaviour comes only from the two arguments.
        mAlert = ImageAlertController(context, this, window)
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
    }

    /**
     * Shared setup for the main constructor and the createDialog hook. Each call replaces mAlert
     * with a fresh controller, so settings already applied to the old controller are lost.
     */
    open fun createDialogNearxRelease(deleteDialogOption: Int) {
        val window = this.window
                ?: throw IllegalArgumentException(" window must not be null ")
        mAlert = ImageAlertController(context, this, window)

        // Taps outside the dialog do not cancel it. Builder.create never changes this, though
        // setCancelable still governs the back key.
        setCanceledOnTouchOutside(false)

        window.setWindowAnimations(R.style.NXColorDialogAnimation)
    }

    /**
     * Sends the base class's createDialog hook to the same setup, so both entry points give the
     * same controller, touch and animation settings.
     */
    override fun createDialog(deleteDialogOption: Int) {
        createDialogNearxRelease(deleteDialogOption)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base setup runs first. The three controller steps below then run in this fixed
        // order, so button text colors are applied only after chargeButtons has run.
        super.onCreate(savedInstanceState)
        (mAlert as ImageAlertController).apply {
            setupTitleImg()
            chargeButtons()
            chargeButtonTextColor()
        }
    }

    /**
     * A Builder whose setters all return this Builder type, so chained calls can still reach
     * setTitleImg and setImgOnly after any base setter.
     */
    class Builder : AlertDialog.Builder {
        /**
         * Image-only settings, kept apart from the base P and read only once, in create().
         */
        private val mParams: ImageAlertController.AppendParams = ImageAlertController.AppendParams()

        constructor(context: Context) : super(context)

        constructor(context: Context, nx_theme: Int) : super(context, nx_theme)

        /**
         * Each call builds a new dialog from the current settings. Calling it twice gives two
         * independent dialogs that share the same listener objects.
         */
        override fun create(): AlertDialog {
            // Passes false for the theme wrapper and reuses mTheme and mDeleteDialogOption stored
            // by the base builder.
            val dialog = NearImageDialog(P.mContext, mTheme, false, mDeleteDialogOption)
            P.apply(dialog.mAlert)
            // Runs after P.apply, so the image params are applied to a controller that already
            // carries the title, message and buttons.
            mParams.apply(dialog.mAlert as ImageAlertController)
            dialog.setCancelable(P.mCancelable)
            dialog.setOnCancelListener(P.mOnCancelListener)
            dialog.setOnDismissListener(P.mOnDismissListener)
            // Only the key listener is guarded. The cancel and dismiss listeners are passed on
            // even when they are null.
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener)
            }
            return dialog
        }

        /**
         * Also marks the dialog as having a header. This builder offers no call that sets the flag
         * back to false.
         */
        fun setTitleImg(resId: Int): Builder {
            mParams.mTitleResource = resId
            mParams.mHasHeader = true
            return this
        }

        /**
         * Stored as given and read only by ImageAlertController when mParams is applied in
         * create().
         */
        fun setImgOnly(imgOnly: Boolean): Builder {
            mParams.imgOnly = imgOnly
            return this
        }

        /**
         * Resolves the text right away through P.mContext instead of calling super. An unknown id
         * throws Resources.NotFoundException here, not at create time.
         */
        override fun setTitle(titleId: Int): Builder {
            P.mTitle = P.mContext.getText(titleId)
            return this
        }

        /**
         * From here on, each override calls the base setter unchanged and only narrows the return
         * type to this Builder.
         */
        override fun setTitle(title: CharSequence): Builder {
            super.setTitle(title)
            return this
        }

        override fun setCustomTitle(customTitleView: View): Builder {
            super.setCustomTitle(customTitleView)
            return this
        }

        override fun setMessage(messageId: Int): Builder {
            super.setMessage(messageId)
            return this
        }

        override fun setMessage(message: CharSequence): Builder {
            super.setMessage(message)
            return this
        }

        override fun setIcon(iconId: Int): Builder {
            super.setIcon(iconId)
            return this
        }

        override fun setIcon(icon: Drawable): Builder {
            super.setIcon(icon)
            return this
        }

        override fun setIconAttribute(attrId: Int): Builder {
            super.setIconAttribute(attrId)
            return this
        }

        override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setPositiveButton(textId, listener)
            return this
        }

        override fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener): Builder {
            super.setPositiveButton(text, listener)
            return this
        }

        override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setNegativeButton(textId, listener)
            return this
        }

        override fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener): Builder {
            super.setNegativeButton(text, listener)
            return this
        }

        override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setNeutralButton(textId, listener)
            return this
        }

        override fun setNeutralButton(text: CharSequence, listener: DialogInterface.OnClickListener): Builder {
            super.setNeutralButton(text, listener)
            return this
        }

        override fun setCancelable(cancelable: Boolean): Builder {
            super.setCancelable(cancelable)
            return this
        }

        override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener): Builder {
            super.setOnCancelListener(onCancelListener)
            return this
        }

        override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            super.setOnDismissListener(onDismissListener)
            return this
        }

        override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener): Builder {
            super.setOnKeyListener(onKeyListener)
            return this
        }

        override fun setItems(itemsId: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setItems(itemsId, listener)
            return this
        }

        override fun setItems(items: Array<CharSequence>, listener: DialogInterface.OnClickListener): Builder {
            super.setItems(items, listener)
            return this
        }

        override fun setAdapter(adapter: ListAdapter, listener: DialogInterface.OnClickListener): Builder {
            super.setAdapter(adapter, listener)
            return this
        }

        override fun setCursor(cursor: Cursor, listener: DialogInterface.OnClickListener, labelColumn: String): Builder {
            super.setCursor(cursor, listener, labelColumn)
            return this
        }

        override fun setMultiChoiceItems(itemsId: Int, checkedItems: BooleanArray, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            super.setMultiChoiceItems(itemsId, checkedItems, listener)
            return this
        }

        override fun setMultiChoiceItems(items: Array<CharSequence>, checkedItems: BooleanArray, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            super.setMultiChoiceItems(items, checkedItems, listener)
            return this
        }

        override fun setMultiChoiceItems(cursor: Cursor, isCheckedColumn: String, labelColumn: String, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener)
            return this
        }

        override fun setSingleChoiceItems(itemsId: Int, checkedItem: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceItems(itemsId, checkedItem, listener)
            return this
        }

        override fun setSingleChoiceItems(cursor: Cursor, checkedItem: Int, labelColumn: String, listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener)
            return this
        }

        override fun setSingleChoiceItems(items: Array<CharSequence>, checkedItem: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceItems(items, checkedItem, listener)
            return this
        }

        override fun setSingleChoiceItems(adapter: ListAdapter, checkedItem: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceItems(adapter, checkedItem, listener)
            return this
        }

        override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): Builder {
            super.setOnItemSelectedListener(listener)
            return this
        }

        override fun setView(layoutResId: Int): Builder {
            super.setView(layoutResId)
            return this
        }

        override fun setView(view: View): Builder {
            super.setView(view)
            return this
        }

        /**
         * The stored option reaches the dialog only through mDeleteDialogOption in create(). It is
         * also passed to createDialogNearxRelease, which does not use it.
         */
        override fun setDeleteDialogOption(deleteDialogOption: Int): Builder {
            super.setDeleteDialogOption(deleteDialogOption)
            return this
        }

        override fun setRecycleOnMeasureEnabled(enabled: Boolean): Builder {
            super.setRecycleOnMeasureEnabled(enabled)
            return this
        }

        /**
         * Same chaining pattern for the overloads that take a per-item text color array, which is
         * forwarded unchanged.
         */
        override fun setItems(items: Array<CharSequence>, listener: DialogInterface.OnClickListener, textColor: IntArray): Builder {
            super.setItems(items, listener, textColor)
            return this
        }

        override fun setItems(itemsId: Int, listener: DialogInterface.OnClickListener, textColor: IntArray): Builder {
            super.setItems(itemsId, listener, textColor)
            return this
        }
    }

}
