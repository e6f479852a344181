/*
 * Turns a protobuf banner message into BannerItem values, mapping sowingName to title. It skips
 * null entries and keeps only items whose display window has not yet ended.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.mid_kit.common.network.pb.PbVariety

data class BannerItem(
        val sowingId: String,
        val picUrl: String,
        val picType: String,
        val picValue: String,
        val picOrder: Int,
        val status: String,
        val startTime: Long,
        val endTime: Long,
        val title: String? = "",
        val source: String? = ""
) {
    companion object {
        internal fun parseFrom(datas: PbVariety.Banner): List<BannerItem> {
            val banners = ArrayList<BannerItem>()
            val dataList = datas.sowingItemList
            for (data in dataList) {
                data?.apply {
                    val item = BannerItem(sowingId, picUrl, picType, picValue, picOrder, status, startTime, endTime, sowingName, source)
                    if (isValidTime(item)) {
                        banners.add(item)
                    }
                }
            }
            return banners
        }

        /**
         * An item passes only if its end is positive, not before its start, and later than
         * System.currentTimeMillis(). For example, start 100 with end 50 fails, and an end already
         * in the past fails, but a start still in the future passes.
         */
        private fun isValidTime(item: BannerItem): Boolean {
            return item.endTime > 0 && item.startTime <= item.endTime
                    && item.endTime > System.currentTimeMillis()
        }
    }
}
