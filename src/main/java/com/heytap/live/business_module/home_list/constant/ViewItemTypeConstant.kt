/*
 * Defines integer codes for list item view types; the ViewItemType annotation lets lint restrict
 * an Int to these four values.
 */
package com.heytap.live.business_module.home_list.constant

import androidx.annotation.IntDef

object ViewItemTypeConstant {
    @IntDef(VIDEO_VIEW_ITEM, LIVE_VIEW_ITEM, PLAYBACK_VIEW_ITEM, FOOTER_VIEW_ITEM)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewItemType

    const val VIDEO_VIEW_ITEM = 0
    const val LIVE_VIEW_ITEM = 1
    const val PLAYBACK_VIEW_ITEM = 2

    const val FOOTER_VIEW_ITEM = 3
}
