/*
 * A serializable value that ties a feed video's id and passthrough data to its list position,
 * source entry, refresh counts and issued reason. Companion factories build it either from another
 * Item or from a FeedsVideoInterestInfo.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

import java.io.Serializable

data class Item(
    /**
     * videoId
     */
    val docId: String?,
    /**
     * 透传信息
     */
    val transparent: String?,
    /**
     * 在页面的位置
     */
    val position: Int = 0,
    /**
     * 来源入口
     */
    val fromId:String? = "",
    /**
     * 刷新次数
     */
    val refreshTimes: String?="",

    /**
     * 子刷新次数
     */
    val subRefreshTimes: String?="",
    /**
     * 下发原因
     */
    var issuedReason:String? = ""
): Serializable{
    companion object{
        /**
         * Lets Java callers write Item.copyFrom without going through Companion.
         */
        @JvmStatic
        fun copyFrom(item: Item?, position:Int, docId: String?, transparent:String?,issuedReason:String?): Item? {
            // A null item yields null. Otherwise only fromId and both refresh counts come from the
            // source; the other fields come from the arguments.
            return item?.let {
                Item(
                    docId = docId,
                    transparent = transparent,
                    position = position,
                    fromId = item.fromId,
                    refreshTimes = item.refreshTimes,
                    subRefreshTimes = item.subRefreshTimes,
                    issuedReason = issuedReason
                )
            }
        }
        // 转换成自定的Item实体类
        fun parseFromInfo(info: FeedsVideoInterestInfo, position: Int, fromId:String?="", refreshTimes:String? = "", subRefreshTimes:String?="",): Item {
            // Positional arguments follow constructor order, so articleId becomes docId.
            return Item(
                info.articleId,
                info.transparent,
                position,
                fromId,
                refreshTimes,
                subRefreshTimes,
                info.issuedReason
            )
        }
    }
}
