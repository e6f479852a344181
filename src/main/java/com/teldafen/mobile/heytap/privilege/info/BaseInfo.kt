/*
 * Base for the user info types: an optional label, an optional SVGA animation, and an ordering
 * that subclasses can override.
 */
package com.teldafen.mobile.heytap.privilege.info

import com.opensource.svgaplayer.SVGAVideoEntity

open class BaseInfo : Comparable<Any> {

    var label: String? = null
    var svgaVideoEntity: SVGAVideoEntity? = null

    /**
     * The cast throws ClassCastException for any argument that is not a BaseInfo.
     */
    override fun compareTo(other: Any): Int {
        return compareWith(other as BaseInfo)
    }

    /**
     * By default every instance ranks equal.
     */
    open fun compareWith(other: BaseInfo): Int {
        return 0
    }
}
