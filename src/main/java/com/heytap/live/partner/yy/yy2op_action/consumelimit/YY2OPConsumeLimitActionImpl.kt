/*
 * This decides whether the signed-in user is blocked from spending in the live room. A blacklisted
 * user is blocked with a toast, and a user with youth mode on is blocked by opening the youth
 * dialog. The blacklist check runs first, so a user who is in both states sees only the toast.
 */
package com.heytap.live.partner.yy.yy2op_action.consumelimit

import android.content.Intent

import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.view.dialog.YouthDialogActivity
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.YY2OPConsumeLimitAction

class YY2OPConsumeLimitActionImpl : YY2OPConsumeLimitAction{
    override fun isLimitConsume(): Boolean {
        // Returning true means consumption is refused; the uid is read from the login manager
        // again on each call.
        if (YouthModeViewModel.isInBlackListStatus(LoginManager.getInstance().uid)) {
            ToastUtils.showToast(AppContextHolder.getInstance().appContext, R.string.live_in_blacklist, false)
            return true
        }
        if (YouthModeViewModel.getOpenYouthStatusFromPref(LoginManager.getInstance().uid)) {
            val intent = Intent(AppContextHolder.getInstance().appContext, YouthDialogActivity::class.java);
            // The application context is not an activity, so starting an activity from it needs
            // the new-task flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.getInstance().appContext.startActivity(intent)
            return true
        }
        return false
    }
}
