/*
 * Holds one banner entry's fields; toString is overridden so its output starts with SowingItem
 * rather than the class name SowingItem2.
 */
package com.heytap.live.business.commoninterface.bean

data class SowingItem2(
    var id: String,
    var picUrl: String,
    var anchorId: String,
    var status: Int,
    var picType: Int,
    var picValue: String
) {
    override fun toString(): String {
        return "SowingItem(id=$id, picUrl=$picUrl, anchorId=$anchorId, status=$status, picType=$picType, picValue=$picValue)"
    }
}
