/*
 * Logs each ARouter navigation outcome under the route opener's tag. Lost, interrupted and arrived
 * navigations are logged at info level with path and URI. Found is logged at verbose level only.
 */
package com.heytap.live.common_business.LiveRoute

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.heytap.browser.common.log.CommonLog

class NavigationLogger : NavigationCallback {
    override fun onLost(postcard: Postcard?) {
        CommonLog.i(
            LiveRouteOpener.TAG,
            "onLost.path:${postcard?.getPath()}.uri:${postcard?.getUri()}"
        )
    }

    /**
     * A null postcard still logs, because the string templates render "null".
     */
    override fun onFound(postcard: Postcard?) {
        CommonLog.v(LiveRouteOpener.TAG, "onFound")
    }

    override fun onInterrupt(postcard: Postcard?) {
        CommonLog.i(
            LiveRouteOpener.TAG,
            "onInterrupt.path:${postcard?.getPath()}.uri:${postcard?.getUri()}"
        )
    }

    override fun onArrival(postcard: Postcard?) {
        CommonLog.i(
            LiveRouteOpener.TAG,
            "onArrival.path:${postcard?.getPath()}.uri:${postcard?.getUri()}"
        )
    }
}
