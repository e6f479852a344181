/*
 * Declares the two callbacks, one for a route that found no target and one for a route that
 * arrived; every argument is nullable, so each implementation checks what it needs.
 */
package com.heytap.yoli.route

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage

/**
 * 路由处理接口
 */
interface RouteHandler {
    fun onLost(context: Context?, postcard: Postcard?,
               videoPushMessage: VideoPushMessage?,
               openMainPage: ((String, Uri?) -> Unit)?,
               uri: Uri?)

    fun onArrival(context: Context?, postcard: Postcard?,
                  videoPushMessage: VideoPushMessage?,
                  openMainPage: ((String, Uri?) -> Unit)?,
                  uri: Uri?)
}
