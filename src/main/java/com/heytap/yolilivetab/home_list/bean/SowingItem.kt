/*
 * Describes one banner image held in LiveListItem.sowingItems, and every field must be non-null.
 */
package com.heytap.yolilivetab.home_list.bean

data class SowingItem(
    //轮播图文档id
    var id: String,

    //轮播图图片url
    var picUrl: String,

    //来源id
    var anchorId: String,

    var status: Int,

    var picType: Int,

    var picValue: String
)
