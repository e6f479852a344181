/*
 * Opens an in-app page from an external route path. The path string is parsed into a Uri and
 * handed to ARouter, which navigates with the given context.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import android.net.Uri
import com.teldafen.mobile.heytap.api.OP2YYCommandAction
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.util.log.MLog

// 从外部唤起页面用
class OP2YYCommandActionImpl : OP2YYCommandAction {
    override fun execCommand(context: Context?, path: String) {
        MLog.info("OP2YYCommandActionImpl", "path = $path")
        ARouter.getInstance().build(Uri.parse(path)).navigation(context)
    }
}
