package com.heytap.mid_kit.common.integration

/**
 * 任务类型
 */
enum class TaskType(val type: Int) {
    TYPE_VIDEO_VIEW(15), //（关于视频）观看数量
    TYPE_SHORT_VIDEO_VIEW(16), //（关于视频）观看数量
    TYPE_SMALL_VIDEO_VIEW(17), //（关于视频）观看数量
    TYPE_LIKE(18),//点赞计入任务
    TYPE_COMMENT(19),//评论计入任务
    TYPE_SHARE(20),//分享计入任务
    TYPE_VIEW_TIME(21),//记录视频的观看时长
    /**
     * Sign-in sits far apart from the 15–21 video-task codes.
     */
    TYPE_SIGN(10000),//签到
}
