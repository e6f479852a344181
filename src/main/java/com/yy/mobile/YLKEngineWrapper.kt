/*
 * Implements FlowController by passing init and setAppIds straight to the static YLKEngine methods
 * and returning their Int results unchanged.
 */
package com.yy.mobile

import android.content.Context
import com.yy.mobile.sdkwrapper.flowmanagement.internal.FlowController
import com.yy.yylivekit.YLKEngine

class YLKEngineWrapper : FlowController {
    override fun init(
            context: Context, appName: String,
            buzName: String, appId: Int, sceneId: Int, libPath: String, logPath: String): Int {
        // Arguments keep their received order, with no checks or defaults added.
        return YLKEngine.init(context, appName, buzName, appId, sceneId, libPath, logPath)
    }

    override fun setAppIds(appId: Int, sceneId: Int): Int {
        return YLKEngine.setAppIds(appId, sceneId)
    }
}
