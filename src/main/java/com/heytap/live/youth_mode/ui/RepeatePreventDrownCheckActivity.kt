package com.heytap.live.youth_mode.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.heytap.browser.tools.util.Md5Util
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.R
import com.heytap.live.youth_mode.util.ToastHelper
import com.heytap.live.youth_mode.viewModel.PreventDrownChecker
import java.lang.ref.WeakReference

/**
 * The repeated youth-mode check: asks for the youth-mode password over whatever page was open and
 * stays until the password is verified. Back and outside touches do not close it; the link below
 * the input opens the forgot-password page.
 */
class RepeatePreventDrownCheckActivity : BaseActivity() {

    companion object {
        /**
         * The check screen that is up, if any; PreventDrownChecker reads it so that only one shows.
         */
        var sActivityRef: WeakReference<Activity>? = null

        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, RepeatePreventDrownCheckActivity::class.java))
        }
    }

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sActivityRef = WeakReference(this)

        val inputView = View.inflate(this, R.layout.prevent_dialog_layout, null)
        val inputEdit = inputView.findViewById<EditText>(R.id.input)
        inputView.findViewById<TextView>(R.id.forget_pwd).setOnClickListener {
            PreventDrownChecker.go2ForgetPwdAct(this, PreventDrownChecker.FORGET_PWD_CONTINUE)
        }
        val checkDialog = AlertDialog.Builder(this)
            .setTitle(R.string.prevent_drown_tip)
            .setView(inputView)
            .setPositiveButton(R.string.confirm, null)
            .setCancelable(false)
            .create()
        dialog = checkDialog
        checkDialog.show()
        // Set after show(), so a click that fails the check leaves the dialog open.
        checkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            confirm(inputEdit.text.toString())
        }
    }

    private fun confirm(input: String) {
        if (input.isEmpty()) {
            ToastHelper.makeTextAndShow(this, R.string.live_pls_input_pwd, Toast.LENGTH_SHORT)
            return
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper.makeTextAndShow(this, R.string.live_no_network_unified, Toast.LENGTH_SHORT)
            return
        }
        // Only the MD5 of the input is sent. A wrong password is told by PreventDrownChecker,
        // and this screen stays.
        PreventDrownChecker.checkPwd(Md5Util.checkSum(input), this, object : PreventDrownChecker.PwdVerifyCallback {
            override fun onPwdVerify(isSuccess: Boolean) {
                if (isSuccess && !isFinishing) {
                    ToastHelper.makeTextAndShow(this@RepeatePreventDrownCheckActivity, R.string.welcome_back, Toast.LENGTH_SHORT)
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        dialog?.dismiss()
        if (sActivityRef?.get() === this) {
            sActivityRef = null
        }
        super.onDestroy()
        // As when the check dialog is dismissed: the periodic check goes on.
        PreventDrownChecker.getInstance().continueCheckPreventDrown()
    }
}
