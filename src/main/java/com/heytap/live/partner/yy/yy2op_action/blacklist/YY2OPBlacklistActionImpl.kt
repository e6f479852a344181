/*
 * Implements YY2OPBlacklistAction by checking the logged-in uid against YouthModeViewModel's
 * blacklist status.
 */
package com.heytap.live.partner.yy.yy2op_action.blacklist

import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.YY2OPBlacklistAction

/**
 * @Desc 黑名单相关
 **/
class YY2OPBlacklistActionImpl : YY2OPBlacklistAction {
    override fun isInBlacklist(): Boolean {
        // A blacklisted uid gets a toast with live_in_blacklist each time this is called and the
        // method returns true, while any other uid returns false with no message.
        if (YouthModeViewModel.isInBlackListStatus(LoginManager.instance.uid)) {
            ToastUtils.showToast(AppContextHolder.getInstance().appContext, R.string.live_in_blacklist, false)
            return true
        }
        return false
    }
}
