/*
 * Keeps one lazily created, synchronized singleton that holds a mutable view id starting at zero.
 */
package com.yy.mobile.ui.common

import kotlin.LazyThreadSafetyMode

class ChannelViewRegisterIdMgr {

    companion object {
        const val TAG = "ChannelViewRegisterIdMgr"
        val instance: ChannelViewRegisterIdMgr by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ChannelViewRegisterIdMgr() }
    }

    var mNetworkErrorFragmentViewId: Int = 0

}
