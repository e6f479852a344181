/*
 * Counts how often something was shown and keeps its first and latest show times, all starting at
 * zero.
 */
package com.yy.mobile.ui.pop

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class PopDesc {
    var showCnt: Int = 0
    var lastShowTime: Long = 0
    var firstShowTime: Long = 0

    override fun toString(): String {
        return "PopDesc(showCnt=$showCnt, lastShowTime=$lastShowTime, firstShowTime=$firstShowTime)"
    }
}
