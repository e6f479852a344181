/*
 * Opens the settings screen from the given activity: it first starts the START_MAIN action through
 * Small, then routes to the /PersonalCenter/Setting path through ARouter.
 */
package com.yy.mobile.union

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yy.android.small.Small
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.Union2YYSettingAction

object SettingActionImpl : Union2YYSettingAction {
    override fun gotoSettingActivity(context: Activity) {
        Small.startAction(
            Intent("START_MAIN"),
            context
        )

        ARouter.getInstance().build(Uri.parse("/PersonalCenter/Setting"))
            .navigation(context)
    }
}
