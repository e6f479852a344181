package com.heytap.livecommon.bean

import androidx.annotation.IntDef

/**
 * livecvcommon 播放窗口 类型
 */
object ViewItemTypeConstant {

    /**
     * 视频窗口分类
     * 第1个分类：视频主窗口
     * 第2个分类：视频副窗口
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(VIDEO_VIEW_ITEM, SECOND_VIEW_ITEM)
    annotation class ViewItemType

    /**
     * 窗口定义
     * 区分播放窗口对应的UI布局
     */
    const val VIDEO_VIEW_ITEM = 0 //视频主窗口
    const val SECOND_VIEW_ITEM = 1 //视频副窗口

    const val THIRD_VIEW_ITEM = 2 //视频副窗口
    const val FOURTH_VIEW_ITEM = 3 //视频副窗口
}
