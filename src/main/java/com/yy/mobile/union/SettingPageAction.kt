/*
 * Opens the settings page: it first starts the START_MAIN action through Small with the calling
 * activity, then routes to the settings path with ARouter.
 */
package com.yy.mobile.union

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yy.android.small.Small
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.Union2YYSettingAction

object SettingPageAction : Union2YYSettingAction {
    override fun gotoSettingActivity(context: Activity) {
        val it = Intent("START_MAIN")
        Small.startAction(it, context)

        val path = "/PersonalCenter/Setting"

        // The route is built from a Uri parsed from the fixed path and is navigated with the same
        // activity as context.
        ARouter.getInstance().build(Uri.parse(path)).
        navigation(context)
    }
}
