/*
 * Maps each ad click area to the position id string sent with click reports. Several areas share
 * one id: three use the 301 id and two use the 302 id.
 */
package com.heytap.mid_kit.common.ad

/**
 * Because posId values repeat, a posId cannot be mapped back to a single constant.
 */
enum class AdClickType(val posId: String) {

    //标题
    AD_TITLE("265_299_300_1138"),

    //图片
    AD_IMAGE("265_299_300_302"),

    //按钮
    AD_VIEW_BTN("265_299_300_301"),

    // 支线入口
    AD_BRANCH_LABEL("265_299_300_25500"),

    //视频播放位
    AD_VIDEO_PLAY("265_299_300_2407"),

    //视频全屏按钮
    AD_VIDEO_FULL_SCREEN("265_299_300_301"),

    //相关推荐非按钮上报位
    AD_RELATIVE_NON_BUTTON("265_299_300_302"),

    //相关推荐按钮上报位
    AD_RELATIVE_BUTTON("265_299_300_301"),

    //视频右侧播放上报位
    AD_VIDEO_CLICK_RIGHT_CENTER_DETAIL("23846_23849_23853_204456"),

    //播放结束按钮上报位
    AD_VIDEO_CLICK_PLAYEND_DETAIL("23846_23849_23853_204457"),

    //播放结束按钮上报位
    AD_VIDEO_CLICK_PLAYEND_DOWNLOAD("23846_23849_23853_204458")


}
