/*
 * Declares the two callbacks a route listener receives, one for a lost route and one for an
 * arrival. Both take the same nullable context, postcard, push message, result callback and URI.
 */
package com.heytap.yoli.route

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage

interface RouteListener {
    fun onLost(
        context: Context?, postcard: Postcard?,
        pushMessage: VideoPushMessage?,
        resultCallback: ((callback: String, uri: Uri) -> Unit)?,
        uri: Uri?
    )

    fun onArrival(
        context: Context?, postcard: Postcard?,
        pushMessage: VideoPushMessage?,
        resultCallback: ((callback: String, uri: Uri) -> Unit)?,
        uri: Uri?
    )
}
