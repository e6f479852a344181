package com.heytap.mid_kit.common.bean

/**
 * description : 助手服务 appPushStyle
 */
enum class AppPushStyle(val style: Int) {
    /**
     * 图文（右小图）
     */
    IMAGE_RIGHT_SMALL(1),

    /**
     * 纯文字弹窗
     */
    PLAIN_TEXT_DIALOG(2),

    /**
     * 图文（大图）
     */
    BIG_IMAGE(3),

    /**
     * 纯文本
     */
    TEXT(4),

    /**
     * 图文（大图）
     */
    IMAGE(5);
}
