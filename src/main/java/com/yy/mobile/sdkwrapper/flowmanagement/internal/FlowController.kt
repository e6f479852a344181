/*
 * Declares the setup calls for a flow controller. One call takes the context, names, ids and
 * paths, and another sets the app and scene ids again. Both return an Int.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal

import android.content.Context

interface FlowController {

    fun init(context: Context,
             appName: String,
             buzName: String,
             appId: Int,
             sceneId: Int,
             libPath: String,
             logPath: String): Int

    fun setAppIds(appId: Int, sceneId: Int): Int

}
