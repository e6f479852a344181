/*
 * Shared string keys, grouped by the inline comments into msg, upper, test and live sections, plus
 * a build debug flag. It holds no logic, and only DEBUG is computed rather than being a
 * compile-time constant.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

object ConstantKeys {
    /**
     * Not const because it is copied from another class's field when this object is first
     * initialized, so it cannot be inlined at compile time like the keys below.
     */
    val DEBUG: Boolean = CommonBuildConfig.DEBUG
    const val STYLE = "style"
    const val KEY_LABEL = "label"
    const val KEY_LEVEL = "level"
    const val KEY_TITLE = "title"
    const val PUSH = "Push"

    // msg
    const val RULE = "rule"
    const val LARGE_ICON = "largeIcon"
    const val BIG_PICTURE = "bigPicture"
    const val SHOW_SMALL_ICON = "showSmallIcon"
    const val DEEP_LINK_URL = "deepLinkUrl"
    const val TARGET_URL = "targetUrl"
    const val TIMEOUT = "timeout"
    const val ISOLATED = "isolated"
    const val OCCASION = "occasion"
    const val HIGHEST_PRIORITY = "highestPriority"
    const val PUSH_TYPE = "pushType"
    const val ORIGIN_SERVICE = "originService"

    // upper
    const val EXPIRED_TIME = "expiredTime"
    const val APP_PUSH_STYLE = "appPushStyle"
    const val AUTO_DISMISS_TIME = "autoDismissTime"
    const val APP_PUSH_IMAGE_URL = "appPushImageUrl"
    const val SHOW_BADGE = "showBadge"
    const val SHOW_IN_BAR = "showInBar"
    const val FORCE = "force"
    const val MESSAGE_CONTENT = "messageContent"

    // test start
    const val ACTION_TEST = "com.heytap.yoli.mcs.action.TEST"
    const val TEST_MESSAGE_ID = "TestMessageId"
    const val TEST_GLOBAL_ID = "TestGlobalId"
    const val TEST_CONTENT = "TestContent"
    // test end

    // live
    const val LIVE = "live"

    const val BACK_URL = "backUrl"

    const val CONTENT = "content"
}
