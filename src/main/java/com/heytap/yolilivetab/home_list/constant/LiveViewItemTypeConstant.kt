/*
 * Integer view-type codes 0 to 3 for video, live, ad and title items, plus a marker annotation.
 */
package com.heytap.yolilivetab.home_list.constant

object LiveViewItemTypeConstant {
    const val VIDEO_VIEW_ITEM = 0
    const val LIVE_VIEW_ITEM = 1
    const val AD_VIEW_ITEM = 2
    const val TITLE_VIEW_ITEM = 3

    /**
     * SOURCE retention drops the annotation after compilation, so it cannot be read at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewItemType {
    }

}
