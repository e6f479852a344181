/*
 * Data class pairing a buddyUid with its VipInfo; var fields allow reassignment after
 * construction.
 */
package com.yy.mobile.plugin.im.vip.event

import com.garvato.core.vip.info.VipInfo

data class ImUserVipInfoChangeEventArgs(var buddyUid: Long, var imVipInfo: VipInfo) {
    override fun toString(): String {
        return "ImUserVipInfoChangeEventArgs(buddyUid=$buddyUid, imVipInfo=$imVipInfo)"
    }
}
