/*
 * Shared SVGA URL and entity fields; compareTo returns 0, so every pair ranks equal.
 */
package com.teldafen.mobile.heytap.privilege.info

import com.opensource.svgaplayer.SVGAVideoEntity

open class PrivilegeBaseInfo : Comparable<PrivilegeBaseInfo> {

    var svgaUrl: String? = null
    var mSVGAVideoEntity: SVGAVideoEntity? = null

    override fun compareTo(other: PrivilegeBaseInfo): Int = 0
}
