/*
 * Sends the user to the feedback page. gotoFeedbackPage first starts the START_MAIN action through
 * Small, then has ARouter navigate to the feedback path using the same activity.
 */
package com.yy.mobile.union

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.meipai.api.MP2YYFeedbackAction
import com.yy.android.small.Small
import com.yy.mobile.android.arouter.launcher.ARouter

class Union2YYFeedbackActionImpl : MP2YYFeedbackAction {
    override fun gotoFeedbackPage(context: Activity) {

            //用于打开插件的意图
            val it = Intent("START_MAIN")
            Small.startAction(it, context)

            val path = "/PersonalCenter/Feed_Back"
            ARouter.getInstance().build(Uri.parse(path)).
            navigation(context)

    }


    override fun openFeedBackDialog(fm: FragmentManager) {

    }
}
