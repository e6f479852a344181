/*
 * Builds an Android Dialog around a given content view and exposes fluent setters that each return
 * the same wrapper, so calls can be chained before show(). Construction applies defaults:
 * cancelable, canceled on outside touch, dim 0.2 and centered gravity. The window setters change
 * the dialog window's layout attributes and do nothing when there is no window. dismiss() drops
 * the dialog reference, so afterwards every setter and show() does nothing and isShowing() returns
 * false.
 */
package com.heytap.live.app_instance.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.annotation.StyleRes
import com.heytap.browser.tools.util.DisplayUtils2
import com.heytap.live.app_instance.R

/**
 * Chainable wrapper around a plain [Dialog].
 */
class CustomDialog {

    private val context: Context
    var dialog: Dialog?
        private set

    constructor(context: Context, @StyleRes themeResId: Int, view: View) {
        this.context = context
        dialog = Dialog(this.context, themeResId)
        init(view)
    }

    /**
     * Falls back to R.style.LiveAlertDialog as the theme when none is given.
     */
    constructor(context: Context, view: View) : this(context, R.style.LiveAlertDialog, view)

    /**
     * Runs only from the constructor right after the dialog is created, so the !! calls cannot hit
     * null here.
     */
    private fun init(view: View) {
        dialog!!.setContentView(view)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        setDimAmount(0.2f)
        setGravity(DiyDialogGravity.GRAVITY_CENTER)
    }

    /**
     * A null view leaves the current content unchanged.
     */
    private fun setContentView(view: View?): CustomDialog {
        if (view != null) {
            dialog!!.setContentView(view)
        }
        return this
    }

    fun setCancelable(flag: Boolean): CustomDialog {
        dialog?.setCancelable(flag)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): CustomDialog {
        dialog?.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener): CustomDialog {
        dialog?.setOnCancelListener(onCancelListener)
        return this
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): CustomDialog {
        dialog?.setOnDismissListener(onDismissListener)
        return this
    }

    /**
     * Width is screen width times percent with integer division, e.g. 1080 px at 80 gives 864 px;
     * the attributes are assigned back so the window applies the change.
     */
    fun setWidthPercent(percent: Int): CustomDialog {
        val window: Window? = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = DisplayUtils2.getScreenWidth(context) * percent / 100
            window.attributes = params
        }
        return this
    }

    /**
     * Same integer math as setWidthPercent on the screen height, e.g. 2340 px at 50 gives 1170 px.
     */
    fun setHeightPercent(percent: Int): CustomDialog {
        val window: Window? = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.height = DisplayUtils2.getScreenHeight(context) * percent / 100
            window.attributes = params
        }
        return this
    }

    /**
     * GRAVITY_CENTER falls into the else branch and keeps Gravity.CENTER; LEFT and RIGHT map to
     * START and END, so they follow the layout direction.
     */
    fun setGravity(diyDialogGravity: DiyDialogGravity): CustomDialog {
        val window: Window? = dialog?.window
        var gravityConst = Gravity.CENTER
        when (diyDialogGravity) {
            DiyDialogGravity.GRAVITY_BOTTOM -> gravityConst = Gravity.BOTTOM
            DiyDialogGravity.GRAVITY_LEFT -> gravityConst = Gravity.START
            DiyDialogGravity.GRAVITY_RIGHT -> gravityConst = Gravity.END
            DiyDialogGravity.GRAVITY_TOP -> gravityConst = Gravity.TOP
            else -> {}
        }
        window?.attributes?.gravity = gravityConst
        return this
    }

    /**
     * init calls this with 0.2; the value is how much the content behind the dialog is dimmed,
     * from 0 for none to 1 for fully dark.
     */
    fun setDimAmount(dimAmount: Float): CustomDialog {
        val window: Window? = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = dimAmount
            window.attributes = params
        }
        return this
    }

    fun setWindowAnimations(styleRes: Int): CustomDialog {
        val window: Window? = dialog?.window
        window?.setWindowAnimations(styleRes)
        return this
    }

    fun show() {
        dialog?.show()
    }

    /**
     * Nulling the reference makes the wrapper single-use; a later show() does nothing.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Returns false after dismiss() because the dialog reference is gone.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    enum class DiyDialogGravity {
        GRAVITY_CENTER, GRAVITY_LEFT, GRAVITY_RIGHT, GRAVITY_TOP, GRAVITY_BOTTOM
    }
}
