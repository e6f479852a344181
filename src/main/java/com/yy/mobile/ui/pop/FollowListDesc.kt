/*
 * Holds FollowInfo entries and a lastShowTime; the list starts empty rather than null, and both
 * fields can be replaced.
 */
package com.yy.mobile.ui.pop

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class FollowListDesc {
    var followList: ArrayList<FollowInfo> = ArrayList()
    var lastShowTime: Long = 0

    override fun toString(): String {
        return "FollowListDesc(followList=$followList, lastShowTime=$lastShowTime)"
    }
}
