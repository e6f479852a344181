/*
 * Holds one picture entry; as a data class, equality and copy cover all six fields.
 */
package com.heytap.live.business_module.home_list.bean

data class SowingItem2(
    var id: String,
    var picUrl: String, //图片URL
    var anchorId: String, // 主播的id
    var status: Int, //图片状态
    var picType: Int, //图片类型
    var picValue: String //图片投放的url
) {
    /**
     * Prints the label SowingItem rather than SowingItem2.
     */
    override fun toString(): String {
        return "SowingItem(id=$id, picUrl=$picUrl, anchorId=$anchorId, status=$status, picType=$picType, picValue=$picValue)"
    }
}
