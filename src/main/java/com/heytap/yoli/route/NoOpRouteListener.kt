/*
 * Implements both RouteListener callbacks with empty bodies, so it can be passed wherever a
 * listener is required but a lost or arrived route should cause nothing. As an object, it is one
 * shared instance with no state.
 */
package com.heytap.yoli.route

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage

object NoOpRouteListener : RouteListener {
    override fun onLost(
        context: Context?,
        postcard: Postcard?,
        pushMessage: VideoPushMessage?,
        resultCallback: (
            (callback: String,
             uri: Uri
            ) -> Unit
        )?,
        uri: Uri?
    ) {
    }

    override fun onArrival(
        context: Context?,
        postcard: Postcard?,
        pushMessage: VideoPushMessage?,
        resultCallback: (
            (callback: String,
             uri: Uri
            ) -> Unit
        )?,
        uri: Uri?
    ) {
    }
}
