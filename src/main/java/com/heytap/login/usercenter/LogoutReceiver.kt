/*
 * Handles account broadcasts by turning them into UserCenterCallback events. Either of two logout
 * actions triggers onLogout, and the user-info-changed action triggers onNameModified. Any other
 * action is only logged.
 */
package com.heytap.login.usercenter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.usercenter.accountsdk.utils.app.UserCenterOperateReceiver

internal class LogoutReceiver(private val callback: UserCenterCallback) :
        UserCenterOperateReceiver() {
    /**
     * The base receiver's onReceive runs first, before the action is inspected. An empty action
     * skips all dispatch.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        CommonLog.e(TAG, "LogoutReceiver onReceive ${action!!}")
        if (!TextUtils.isEmpty(action)) {
            // Both logout actions lead to the same callback, so the caller cannot tell which one
            // arrived.
            if (ACTION_ACCOUNT_LOGOUT == action || ACTION_HEYTAP_ACCOUNT_LOGOUT == action) {
                CommonLog.i(TAG, "LogoutReceiver ACTION_ACCOUNT_LOGOUT")
                callback.onLogout()
            } else if (ACTION_ACCOUNT_USERINFO_CHANGE == action) {
                CommonLog.i(TAG, "LogoutReceiver ACTION_ACCOUNT_MODIFY_NAME")
                callback.onNameModified()
            }
        }
    }

    companion object {
        const val TAG = "LogoutReceiver"

        const val ACTION_ACCOUNT_USERINFO_CHANGE =
                "com.usercenter.action.broadcast.USERINFO_CHANGED"

        const val ACTION_ACCOUNT_LOGOUT = "com.oppo.usercenter.account_logout"

        const val ACTION_HEYTAP_ACCOUNT_LOGOUT = "com.heytap.usercenter.account_logout"
    }

}
