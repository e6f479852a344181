/*
 * Declares the dialog API: OK/cancel and OK-only dialogs, each offered as overloads from full to
 * minimal, all taking a FragmentManager, a title and a message.
 */
package com.yy.mobile.ui.dialog

import androidx.fragment.app.FragmentManager

import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.utils.dialog.OkListener

interface DialogHelper {
    /**
     * 带有确认，取消的对话框显示
     */
    fun showOkCancelDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, cancelLabel: String, isCancelable: Boolean, isCanceledOnTouchOutside: Boolean, fragmentTag: String = "", listener: OkCancelListener)

    fun showOkCancelDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, cancelLabel: String, isCancelable: Boolean, isCanceledOnTouchOutside: Boolean, listener: OkCancelListener)

    fun showOkCancelDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, cancelLabel: String, listener: OkCancelListener)

    /**
     * Shortest OK/cancel form; DefaultDialogHelper gives it the labels 确定 and 取消 and makes it
     * cancelable.
     */
    fun showOkCancelDialog(fragmentManager: FragmentManager, title: String, message: String, listener: OkCancelListener)

    /**
     * listener defaults to null, so callers can show an OK dialog without reacting to the tap.
     */
    fun showOkDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, isCancelable: Boolean, listener: OkListener? = null)

    fun showOkDialog(fragmentManager: FragmentManager, title: String, message: String, okLabel: String, listener: OkListener? = null)

    fun showOkDialog(fragmentManager: FragmentManager, title: String, message: String, listener: OkListener? = null)
}
