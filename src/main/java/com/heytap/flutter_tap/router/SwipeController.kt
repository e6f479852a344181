/*
 * Applies the plugin's swipe requests to a FlutterBoost container and does nothing when the
 * container or its activity is not of the expected type.
 */
package com.heytap.flutter_tap.router

import com.heytap.flutter_tap.router.swip.SwipeBackActivity
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer
import com.idlefish.flutterboost.containers.FlutterActivityAndFragmentDelegate

object SwipeController {

    /**
     * 设置临时禁止拦截触控事件。
     */
    fun temporaryDisallowSwipe(container: IFlutterViewContainer) {
        (container as? FlutterActivityAndFragmentDelegate)?.flutterView?.let {
            // Parents stop intercepting touches, so the swipe-back layout cannot take this
            // gesture; Android clears the request on the next down event.
            it.requestDisallowInterceptTouchEvent(true)
        }
    }

    fun setSwipeBackEnabled(container: IFlutterViewContainer, enabled: Boolean) {
        (container.contextActivity as? SwipeBackActivity)?.setSwipeBackEnabled(enabled)
    }

}
