/*
 * Defines the integer view item type codes for video, live and ad items, plus a source-only
 * annotation for marking them.
 */
package com.heytap.yolilivetab.home_list.constant

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object ViewItemTypeConstant {
    const val VIDEO_VIEW_ITEM = 0
    const val LIVE_VIEW_ITEM = 1
    const val AD_VIEW_ITEM = 2

    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewItemType
}
