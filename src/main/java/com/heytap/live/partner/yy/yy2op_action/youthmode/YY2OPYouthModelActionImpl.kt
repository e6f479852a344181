/*
 * Reports the youth-mode state, read from preferences by the current login uid, and shows the
 * youth dialog as an activity started from the application context.
 */
package com.heytap.live.partner.yy.yy2op_action.youthmode

import android.content.Intent
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.view.dialog.YouthDialogActivity
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.YY2OPTeesMode

class YY2OPYouthModelActionImpl : YY2OPTeesMode{
    override fun isTeesModeState(): Boolean {
        return YouthModeViewModel.getOpenYouthStatusFromPref(LoginManager.getInstance().uid)
    }

    override fun showTeesModeDialog() {
        val intent = Intent(AppContextHolder.getInstance().appContext, YouthDialogActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context
        // such as the application context; without it the start call throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.getInstance().appContext.startActivity(intent)
    }
}
