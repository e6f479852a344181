/*
 * Defines integer view item types, with VIDEO_VIEW_ITEM as 0 and three others as 1 to 3, plus a
 * marker annotation kept only in source.
 */
package com.heytap.live.business.commoninterface.constant

object ViewItemTypeConstant {
    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewItemType()

    const val VIEW_ITEM_TYPE_1 = 1
    const val VIEW_ITEM_TYPE_2 = 2
    const val VIEW_ITEM_TYPE_3 = 3
    const val VIDEO_VIEW_ITEM = 0
}
