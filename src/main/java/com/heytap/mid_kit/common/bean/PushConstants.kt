package com.heytap.mid_kit.common.bean

import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * Set once when this file's top-level properties initialize. It is a val, not a const, because it
 * reads CommonBuildConfig.DEBUG.
 */
object PushConstants {
    val DEBUG = CommonBuildConfig.DEBUG
}

/**
 * CONTENT and RULE double as JSON keys in PushMetaData. Renaming either stops parseFromJson from
 * reading strings written before the change.
 */
const val CONTENT = "content"
const val STYLE = "style"
const val KEY_EXTEND = "pushMsgExtend"
const val KEY_LABEL = "label"
const val KEY_LEVEL = "level"
const val KEY_TITLE = "title"
/**
 * Return to URL
 */
const val BACK_URL ="backUrl"

const val PUSH = "Push"

/**
 * push rule is rule
 */
const val RULE ="rule"

/**
 * push rule is largeIcon
 */
const val LARGE_ICON ="largeIcon"

/**
 * push rule is bigPicture
 */
const val BIG_PICTURE ="bigPicture"

/**
 * push rule is showSmallIcon
 */
const val SHOW_SMALL_ICON ="showSmallIcon"

/**
 * push rule is deep link url
 */
const val DEEP_LINK_URL ="deepLinkUrl"

/**
 * push rule is target url
 */
const val TARGET_URL ="targetUrl"

/**
 * push rule is timeout
 */
const val TIMEOUT ="timeout"

/**
 * push rule is isolated
 */
const val ISOLATED ="isolated"

/**
 * push rule is occasion
 */
const val OCCASION ="occasion"

/**
 * push rule is highestPriority
 */
const val HIGHEST_PRIORITY ="highestPriority"

/**
 * push rule is push type
 */
const val PUSH_TYPE ="pushType"

/**
 * push rule is origin service
 */
const val ORIGIN_SERVICE ="originService"

/**
 * push rule is weight value
 */
const val WEIGHT_VALUE ="weightValue"

/**
 * push rule is expired time
 */
const val EXPIRED_TIME ="expiredTime"

/**
 * push rule is appPushStyle
 */
const val APP_PUSH_STYLE ="appPushStyle"

/**
 * push rule is auto dismiss time
 */
const val AUTO_DISMISS_TIME ="autoDismissTime"

/**
 * push rule is appPushImageUrl
 */
const val APP_PUSH_IMAGE_URL ="appPushImageUrl"

/**
 * push rule is showBadge
 */
const val SHOW_BADGE ="showBadge"

/**
 * push rule is showInBar
 */
const val SHOW_IN_BAR ="showInBar"

/**
 * push rule is force
 */
const val FORCE ="force"

/**
 * push rule is messageContent
 */
const val MESSAGE_CONTENT ="messageContent"

/**
 * action is test
 */

const val ACTION_TEST = "com.heytap.yoli.mcs.action.TEST"
const val TEST_MESSAGE_ID = "TestMessageId"
const val TEST_GLOBAL_ID = "TestGlobalId"
const val TEST_CONTENT = "TestContent"

/**
 * predict status live
 */
const val LIVE = "live"
