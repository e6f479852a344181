/*
 * Implements DialogHelper by creating a new DialogLinkManager on the current activity for each
 * call and showing title and message dialogs through it. The shorter overloads fill in defaults
 * and delegate to the full ones: labels "确定" and "取消", and cancelable and cancel-on-touch-outside
 * both true. When there is no usable activity, nothing is shown and the listener is never called.
 * Subclasses can override extraParams to pass extra key-value parameters to the OK/cancel dialog.
 */
package com.yy.mobile.ui.dialog

import android.os.Build

import androidx.fragment.app.FragmentManager

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.utils.dialog.OkListener
import com.yy.mobile.util.activity.YYActivityManager

@DartsRegister(dependent = DialogHelper::class)
open class DefaultDialogHelper : DialogHelper {

    /**
     * 子类需要自定义参数，则需要重载
     */
    protected open fun extraParams(): Map<String, String>? = null

    /**
     * Returns null when there is no current activity or it is finishing. From JELLY_BEAN_MR1 up it
     * also returns null when the activity is destroyed; isDestroyed is only checked on those
     * versions because Activity.isDestroyed exists from API 17.
     */
    private fun newDialogManager(): DialogLinkManager? {
        val currentActivity = YYActivityManager.INSTANCE.currentActivity
        return if (currentActivity != null && !currentActivity.isFinishing &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !currentActivity.isDestroyed)
        ) {
            DialogLinkManager(currentActivity)
        } else {
            null
        }
    }


    override fun showOkCancelDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            okLabel: String,
            cancelLabel: String,
            isCancelable: Boolean,
            isCanceledOnTouchOutside: Boolean,
            fragmentTag: String, listener: OkCancelListener
    ) {
        // Drops fragmentTag and forwards the remaining arguments to the overload without it.
        showOkCancelDialog(fragmentManager, title, message, okLabel, cancelLabel, isCancelable, isCanceledOnTouchOutside, listener)
    }

    override fun showOkCancelDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            okLabel: String,
            cancelLabel: String,
            isCancelable: Boolean,
            isCanceledOnTouchOutside: Boolean,
            listener: OkCancelListener
    ) {
        val manager = newDialogManager()

        // The manager takes isCanceledOnTouchOutside before isCancelable, which is the reverse of
        // this method's parameter order; extraParams() is read again on each call.
        manager?.showTitleMessageOkCancelDialog(title, message, okLabel, cancelLabel,
                isCanceledOnTouchOutside, isCancelable, extraParams(), object : DialogLinkManager.OkCancelDialogListener {
            override fun onCancel() {
                listener.onCancel()
            }

            override fun onOk() {
                listener.onOk()
            }


        })
    }


    override fun showOkCancelDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, cancelLabel: String, listener: OkCancelListener) {
        showOkCancelDialog(fragmentManager, title, message, okLabel, cancelLabel, true, true, listener)
    }

    override fun showOkCancelDialog(fragmentManager: FragmentManager, title: String, message: String, listener: OkCancelListener) {
        showOkCancelDialog(fragmentManager, title, message, "确定", "取消", listener)
    }

    override fun showOkDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, isCancelable: Boolean, listener: OkListener?) {
        // isCancelable is passed for both of the manager's boolean flags, so one value sets both;
        // with a null listener, OK triggers no callback.
        newDialogManager()?.showTitleAndMessageOkDialog(title, message, okLabel, isCancelable,
                isCancelable, object : DialogLinkManager.OkDialogListener {
            override fun onOk() {
                listener?.onOk()
            }
        })
    }


    override fun showOkDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, listener: OkListener?) {
        showOkDialog(fragmentManager, title, message, okLabel, true, listener)
    }

    override fun showOkDialog(fragmentManager: FragmentManager, title: String, message: String, listener: OkListener?) {
        // Both short showOkDialog overloads end in the full one with isCancelable true, so those
        // dialogs can always be cancelled.
        showOkDialog(fragmentManager, title, message, "确定", true, listener)
    }
}
