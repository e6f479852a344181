/*
 * Keeps at most one PK dialog on screen at a time through a shared FragmentManager. Each show
 * method hides whatever dialog mDialog currently holds, builds a new one and stores the instance
 * returned by show. Callers must use these methods, not show dialogs directly, or an earlier
 * dialog will not be hidden when the next appears. dismissDialog hides the current dialog but
 * leaves the reference in mDialog.
 */
package com.yy.mobile.channelpk.ui.pkavenger

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.yy.mobile.channelpk.ui.pkavenger.dialog.BasePKAveDialog
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveBeInvitedDialog
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveConfirmDialog
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveInvitationDialog
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKRevComDialog
import com.yy.mobile.util.log.MLog

class RevDialogManager(private val fragmentManager: FragmentManager) {

    val TAG = "RevDialogManager"

    /**
     * Holds only the most recently shown dialog; earlier ones are not tracked.
     */
    var mDialog: BasePKAveDialog? = null

    fun showInvitationDialog(bundle: Bundle?) {
        MLog.debug(TAG, "showInvitationDialog")
        mDialog?.hide()
        val dialog = PKAveInvitationDialog.newInstance().invited(false)

        // With a non-null bundle, the flag is written into the caller's bundle itself, and that
        // bundle replaces any arguments newInstance set. With a null bundle, the dialog keeps its
        // default arguments.
        bundle?.apply {
            putBoolean(PKAveInvitationDialog.PARAMS_IS_INVITED, false)
            dialog.arguments?.clear()
            dialog.arguments = bundle
        }

        mDialog = dialog.show(fragmentManager)
    }

    /**
     * Same flow as showInvitationDialog, but it marks the dialog as invited through both
     * invited(true) and the bundle flag.
     */
    fun showInvitatedDialog(bundle: Bundle?) {
        MLog.debug(TAG, "showInvitatedDialog")
        mDialog?.hide()
        val dialog = PKAveInvitationDialog.newInstance().invited(true)

        bundle?.apply {
            putBoolean(PKAveInvitationDialog.PARAMS_IS_INVITED, true)
            dialog.arguments?.clear()
            dialog.arguments = bundle
        }

        mDialog = dialog.show(fragmentManager)
    }

    fun showBeInvitedDialog(bundle: Bundle?) {
        MLog.debug(TAG, "showBeInvitedDialog")
        mDialog?.hide()
        val dialog = PKAveBeInvitedDialog.newInstance()

        // The caller's bundle replaces the dialog's arguments unchanged, with no flag added.
        bundle?.apply {
            dialog.arguments?.clear()
            dialog.arguments = bundle
        }
        mDialog = dialog.show(fragmentManager)
    }

    fun showAcceptDialog() {
        MLog.debug(TAG, "showAcceptDialog")
        mDialog?.hide()
        mDialog = PKAveConfirmDialog.newInstance().acceptNow().show(fragmentManager)
    }

    fun showMySelfAcceptDialog() {
        MLog.debug(TAG, "showMySelfAcceptDialog")
        mDialog?.hide()
        mDialog = PKAveConfirmDialog.newInstance().mySelfAcceptNow().show(fragmentManager)
    }


    fun showRefuseDialog() {
        MLog.debug(TAG, "showRefuseDialog")
        mDialog?.hide()
        mDialog = PKAveConfirmDialog.newInstance().refuseNow().show(fragmentManager)
    }


    fun showComDialog(title: String) {
        MLog.debug(TAG, "showComDialog : $title")
        mDialog?.hide()
        mDialog = PKRevComDialog.newInstance().title(title).show(fragmentManager)
    }

    fun dismissDialog() {
        // Calling hide again on an already hidden dialog is possible, because the reference is
        // kept after hiding.
        mDialog?.hide()
    }

}
