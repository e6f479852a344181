/*
 * Implements both route callbacks as empty bodies, so it reacts to neither a lost nor an arrived
 * route; RouteDispatcher lists it last among the handlers it calls.
 */
package com.heytap.yoli.route

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage

object NoOpRouteHandler: RouteHandler {

    override fun onLost(context: Context?, postcard: Postcard?,
                        videoPushMessage: VideoPushMessage?,
                        openMainPage: ((String, Uri?) -> Unit)?,
                        uri: Uri?) {
        //do nothing
    }

    override fun onArrival(context: Context?, postcard: Postcard?,
                           videoPushMessage: VideoPushMessage?,
                           openMainPage: ((String, Uri?) -> Unit)?,
                           uri: Uri?) {
        //do nothing
    }
}
