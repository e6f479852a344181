/*
 * Reports a container's scroll position at start, during and end.
 */
package com.heytap.yoli.publish.widget

interface ScrollCallback {

    fun onStartScroll(x: Int, y: Int)

    fun onEndScroll(x: Int, y: Int)

    fun onScroll(x: Int, y: Int)
}
