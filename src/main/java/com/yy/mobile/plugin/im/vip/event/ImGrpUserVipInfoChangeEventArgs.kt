/*
 * Mutable data class pairing a buddyUid with a VipInfo; both fields can be reassigned.
 */
package com.yy.mobile.plugin.im.vip.event

import com.garvato.core.vip.info.VipInfo

data class ImGrpUserVipInfoChangeEventArgs(var buddyUid: Long, var imVipInfo: VipInfo) {
    override fun toString(): String {
        return "ImGrpUserVipInfoChangeEventArgs(buddyUid=$buddyUid, imVipInfo=$imVipInfo)"
    }
}
