/*
 * Implements the feedback action by asking ARouter to open the route "/PersonalCenter/Feed_Back"
 * from the caller's context.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import android.net.Uri
import com.teldafen.mobile.heytap.api.OP2YYFeedbackAction
import com.yy.mobile.android.arouter.launcher.ARouter

class OP2YYFeedbackActionImpl : OP2YYFeedbackAction{
    override fun startFeedbackActivity(context: Context) {
        ARouter.getInstance().build(Uri.parse("/PersonalCenter/Feed_Back"))
                .navigation(context)
    }
}
