/*
 * Maps each share target to the shortcut name string held in shareName.
 */
package com.heytap.mid_kit.common.exposure.realtime

enum class ShareEnum(val shareName: String) {
    WX_FRIENDS("SHORTCUT_WEIXIN_FRIENDS"),
    WX_MOMENTS("SHORTCUT_WEIXIN_MOMENTS"),
    QQ_FRIENDS("SHORTCUT_QQ"),
    QQ_ZONE("SHORTCUT_QQ_SPACE"),
    WEIBO("SHORTCUT_WEIBO"),
    COPY_LINK("SHORTCUT_COPY_URL")
}
