/*
 * Opens the user-info edit dialog through a bridge API and resyncs the profile when the dialog
 * reports a change. If the activity is null or no YY2OPUserInfoAction implementation is available,
 * it only logs an error and shows nothing.
 */
package com.teldafen.mobile.heytap.core.modifyguide

import android.app.Activity
import com.teldafen.mobile.heytap.api.ModifyInfoCallback
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction
import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog

object ModifyGuideRegister {
    private const val TAG = "OPModifyInfoGuideRegister"
    fun showModifyDialog(activity: Activity?) {
        activity?.let {
            // A null result means no implementation is registered, which sends control to the
            // error branch at the end of the inner let.
            val userInfoAction = RepluginBridge.getApi(YY2OPUserInfoAction::class.java)
            userInfoAction?.let {
                it.showModifyInfoDialog(activity, object : ModifyInfoCallback {
                    override fun onModifyResult(hasModified: Boolean) {
                        // 资料被修改后重新同步个人资料
                        MLog.info(TAG, "onModifyResult: $hasModified")
                        // The profile is resynced only when the user actually changed something,
                        // not on every close of the dialog.
                        if (hasModified) {
                            OPProfileSyncer.sync()
                        }
                    }
                })
            } ?: MLog.error(TAG, "The interface YY2OPUserInfoAction has not been implemented.")
        } ?: MLog.error(TAG, "The activity is null.")
    }
}
