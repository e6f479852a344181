/*
 * Reports push-message lifecycle events (delivered, discarded, shown, executed, clicked, opened,
 * failed, deleted, recalled, revoked, in-app shown, clicked and cancelled) as ModelStat analytics
 * records. Most public methods build a record with the arguments "8003", -1, "-1", -1 and
 * CATEGORY, give it a stat id of its own, let appendData copy the PushStateEntity fields onto it,
 * and then call fire. Show, click and delete also send a MessageStat through
 * PushManager.statisticMessage, using the entity's type, serialID and taskId. clickOldPushMsg,
 * oldPushLaunch, stateDeepLink and statePushRevoke with a String skip appendData. parseFromUri
 * builds a source label string and reports nothing.
 */
package com.heytap.yoli.push

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.heytap.mcssdk.PushManager
import com.heytap.mcssdk.mode.MessageStat
import com.heytap.mid_kit.common.bean.AppPushStyle
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.ModelStat

object PushStatistics {

    /**
     * Set on every record built in this object, including the "8002" record in stateDeepLink.
     */
    private const val CATEGORY = "10003"

    /**
     * Field names for the record. appendData writes most of them. KEY_DISCARD_REASON is written
     * only by statePushDeliveredButNotShow, and KEY_RECALL_REASON only by statePushRevoke, which
     * also writes KEY_MESSAGE_ID directly for a String argument.
     */
    private const val KEY_MESSAGE_ID = "messageID"// 消息ID
    private const val KEY_SERIAL_ID = "serialID"
    private const val KEY_PUSH_TYPE = "pushType"
    private const val KEY_PUSH_PATTERN = "pushPattern"
    private const val KEY_PUSH_TITLE = "pushTitle"
    private const val KEY_PAGE_URL = "pageUrl" //跳转的 URL 地址
    private const val KEY_LABEL = "label" //标签
    private const val KEY_PUSH_PRIORITY = "pushPriority" //推送优先级
    private const val KEY_DISCARD_REASON = "discardReason" //Push被丢弃原因
    private const val KEY_RECALL_REASON = "recallReason" // Push被撤回的原因
    /**
     * appendData fills this as 1 or 0 from PushStateEntity.isAppPush.
     */
    private const val KEY_IS_EMBEDDED = "isEmbedded" //0：独立推送，1：内嵌推送
    private const val KEY_EMBEDED_TYPE = "embededType" // 内嵌类型
    private const val KEY_OCCASION = "occasion" //应用到哪一个场景
    private const val KEY_ISOLATED = "isolated"
    private const val KEY_HIGHEST_PRIORITY = "highestPriority"

    private const val KEY_SHOW_NOTIFICATION = "showNotification" // 本地弹窗
    private const val KEY_SHOW_BADGE = "showBadge" // 本地badge

    private const val KEY_WEIGHT_VALUE = "weightValue"// 具体权重值

    private const val KEY_ORIGIN_SERVICE = "originService"
    private const val KEY_PUSH_MSG_EXTEND = "pushMsgExtend"


    /**
     * 收到Push消息了，但是SDK决策不显示
     */
    @JvmStatic
    fun statePushDeliveredButNotShow(
        pushStateEntity: PushStateEntity,
        discardReason: DiscardReason
    ) {
        // The discard reason goes onto the record before appendData, so the record carries
        // DiscardReason.reason alongside every entity field.
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180041").with(KEY_DISCARD_REASON, discardReason.reason),
            pushStateEntity
        ).fire()
    }

    /**
     * Push 消息展示
     */
    @JvmStatic
    fun statePushShow(pushStateEntity: PushStateEntity) {
        val context = AppContextHolder.getInstance().appContext
        appendData(
            ModelStat.newStat(context, "8003", -1, "-1", -1).category(CATEGORY).statId("20180042"),
            pushStateEntity
        ).fire()

        //上报注册平台 push 消息展示到达数据
        val statEventMessage = MessageStat()
        // Second report, sent to the push platform. eventTime is taken at call time, globalId
        // comes from serialID and taskID from taskId, so it follows the analytics record fired
        // above.
        statEventMessage.type = pushStateEntity.type
        statEventMessage.appPackage = context.packageName
        statEventMessage.eventId = "push_show"
        statEventMessage.eventTime = System.currentTimeMillis()
        statEventMessage.globalId = pushStateEntity.serialID
        statEventMessage.taskID = pushStateEntity.taskId
        PushManager.statisticMessage(context, statEventMessage)
    }

    /**
     * Same shape as statePushDelivered but with its own stat id, and no platform report.
     */
    @JvmStatic
    fun statePushExecute(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180159"),
            pushStateEntity
        ).fire()
    }

    /**
     * Push 消息点击
     */
    @JvmStatic
    fun statePushClick(pushStateEntity: PushStateEntity, isNewRegisterService: Boolean = true) {
        val context = AppContextHolder.getInstance().appContext
        appendData(
            ModelStat.newStat(context, "8003", -1, "-1", -1).category(CATEGORY).statId("20180043"),
            pushStateEntity
        ).fire()
        // isNewRegisterService defaults to true, so Kotlin callers that omit it also send the
        // platform click. Without @JvmOverloads, Java callers must pass it explicitly. With false,
        // only the analytics record fires.
        if (isNewRegisterService) {
            //上报注册平台 push 消息点击数据
            val statEventMessage = MessageStat()
            statEventMessage.type = pushStateEntity.type
            statEventMessage.appPackage = context.packageName
            statEventMessage.eventId = "push_click"
            statEventMessage.eventTime = System.currentTimeMillis()
            statEventMessage.globalId = pushStateEntity.serialID
            statEventMessage.taskID = pushStateEntity.taskId
            PushManager.statisticMessage(context, statEventMessage)
        }
    }

    /**
     * 老的push 消息点击统计
     */
    @JvmStatic
    fun clickOldPushMsg(context: Context, url: Uri?) {
        // The record is built even when url is null, but it fires only for a non-null Uri, so a
        // null Uri reports nothing.
        val stat = ModelStat.newStat(context, "8003", -1, "-1", -1).category(CATEGORY).statId("20180040")
        url?.toString()
            ?.let {
                stat.with("url", it).fire()
            }
    }

    /**
     * 老的push trigger 统计
     */
    @JvmStatic
    fun oldPushLaunch(context: Context, isFirstLaunch: Boolean) {
        // The launch flag is sent as 1 or 0, and appendData is not used.
        ModelStat.newStat(context, "8003", -1, "-1", -1).category(CATEGORY)
            .with("isFirstLaunch", if (isFirstLaunch) 1 else 0).statId("20180039").fire()
    }

    /**
     * 用来统计程序进入前台是以处理push为标记
     */
    @JvmStatic
    fun stateStartAppByPush(isFirstLaunch: Boolean, pushStateEntity: PushStateEntity) {
        // statId is applied to the value appendData returns, which is the same ModelStat instance,
        // so the id is set before fire.
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).with("isFirstLaunch", if (isFirstLaunch) 1 else 0),
            pushStateEntity
        )
            .statId("20180045")
            .fire()
    }

    /**
     * 服务器已收到，准备推送时上报
     */
    @JvmStatic
    fun statePushDelivered(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180046"),
            pushStateEntity
        ).fire()
    }

    // 小红点透传push展示
    @JvmStatic
    fun stateBadgePushDelivered(pushStateEntity: PushStateEntity) {
        // Badge pass-through push record. It takes the same appendData path, with its own stat id.
        val stat = ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
            .category(CATEGORY).statId("20186604")
        appendData(stat, pushStateEntity).fire()
    }

    @JvmStatic
    fun statePushOpen(pushStateEntity: PushStateEntity) {
        // Open-success record; statePushOpenFailed sends the same fields under a different stat
        // id.
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180047"),
            pushStateEntity
        )
            .fire()
    }

    /**
     * 召回的push统计
     */
    @JvmStatic
    fun statePushRecalled(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180050"),
            pushStateEntity
        ).fire()
    }

    @JvmStatic
    fun statePushRevoke(extraObj: Any?) {
        val stat = ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
            .category(CATEGORY).statId("20180153").with(KEY_RECALL_REASON, "withdraw")

        // A String is taken as the message id, giving a record with only messageID and
        // recallReason "withdraw". A PushStateEntity adds every appendData field. Anything else,
        // including null, returns before fire, so nothing is reported.
        when (extraObj) {
            is String -> stat.with(KEY_MESSAGE_ID, extraObj as String?)
            is PushStateEntity -> appendData(stat, extraObj)
            else -> return
        }

        stat.fire()
    }

    @JvmStatic
    fun statePushOpenFailed(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180048"),
            pushStateEntity
        ).fire()
    }

    @JvmStatic
    fun stateDeepLink(uri: Uri?) {
        // Uses "8002" instead of "8003". The url, stat id and fire all sit inside the null check,
        // so a null Uri reports nothing.
        ModelStat.newStat(AppContextHolder.getInstance().appContext, "8002", -1, "-1", -1).category(CATEGORY).also {
            uri?.toString()?.let { url ->
                it.with("url", url)
                it.statId("20180078")
                it.fire()
            }
        }
    }

    /**
     * Push 消息删除
     */
    @JvmStatic
    fun statePushDelete(pushStateEntity: PushStateEntity) {
        val context = AppContextHolder.getInstance().appContext
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180044"),
            pushStateEntity
        ).fire()
        //上报注册平台 push 消息删除数据
        val statEventMessage = MessageStat()
        // Platform delete report, built the same way as in statePushShow but with eventId
        // "push_delete".
        statEventMessage.type = pushStateEntity.type
        statEventMessage.appPackage = context.packageName
        statEventMessage.eventId = "push_delete"
        statEventMessage.eventTime = System.currentTimeMillis()
        statEventMessage.globalId = pushStateEntity.serialID
        statEventMessage.taskID = pushStateEntity.taskId
        PushManager.statisticMessage(context, statEventMessage)
    }

    fun stateAppPushShow(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180150"),
            pushStateEntity
        ).fire()
    }

    fun stateAppPushClick(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180151"),
            pushStateEntity
        ).fire()
    }

    fun stateAppPushCancel(pushStateEntity: PushStateEntity) {
        appendData(
            ModelStat.newStat(AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1)
                .category(CATEGORY).statId("20180152"),
            pushStateEntity
        ).fire()
    }

    /**
     * Mutates the given stat in place and returns that same instance for chaining. It does not
     * fire, so callers must call fire themselves.
     */
    private fun appendData(stat: ModelStat, pushStateEntity: PushStateEntity): ModelStat {
        stat.with(KEY_MESSAGE_ID, pushStateEntity.messageID)
        stat.with(KEY_SERIAL_ID, pushStateEntity.serialID)
        stat.with(KEY_PUSH_TYPE, pushStateEntity.pushType)
        stat.with(KEY_PUSH_PATTERN, pushStateEntity.pushPattern)
        stat.with(KEY_PUSH_TITLE, pushStateEntity.pushTitle)
        stat.with(KEY_PAGE_URL, pushStateEntity.pageUrl)
        stat.with(KEY_LABEL, pushStateEntity.pushLabel)
        stat.with(KEY_PUSH_PRIORITY, pushStateEntity.pushPriority)
        stat.with(KEY_SHOW_NOTIFICATION, pushStateEntity.showNotification)
        stat.with(KEY_SHOW_BADGE, pushStateEntity.showBadge)
        stat.with(KEY_OCCASION, pushStateEntity.occasion)
        stat.with(KEY_ISOLATED, pushStateEntity.isolated)
        stat.with(KEY_HIGHEST_PRIORITY, pushStateEntity.highestPriority)


        // isEmbedded false leaves embededType as "". When true, IMAGE_RIGHT_SMALL maps to "push",
        // PLAIN_TEXT_DIALOG maps to "frame", and any other appPushType maps to "pic".
        val isEmbedded = pushStateEntity.isAppPush
        stat.with(KEY_IS_EMBEDDED, if (isEmbedded) 1 else 0)
        var embededType = ""
        if (isEmbedded) {
            when (pushStateEntity.appPushType) {
                AppPushStyle.IMAGE_RIGHT_SMALL.style -> {
                    embededType = "push"
                }
                AppPushStyle.PLAIN_TEXT_DIALOG.style -> {
                    embededType = "frame"
                }
                else -> {
                    embededType = "pic"
                }
            }
        }
        stat.with(KEY_EMBEDED_TYPE, embededType)
        stat.with(KEY_ORIGIN_SERVICE, pushStateEntity.originService)
        // A null or empty pushMsgExtend is sent as "". Otherwise its bytes are Base64-encoded with
        // DEFAULT flags, which wrap long output and end it with a newline, so "ab" is sent as
        // "YWI=\n".
        stat.with(
            KEY_PUSH_MSG_EXTEND,
            if (pushStateEntity.pushMsgExtend.isNullOrEmpty()) "" else String(
                Base64.encode(
                    pushStateEntity.pushMsgExtend!!.toByteArray(),
                    Base64.DEFAULT
                )
            )
        )
        // A null weightValue is reported as 0.
        stat.with(KEY_WEIGHT_VALUE, pushStateEntity.weightValue ?: 0)
        return stat
    }

    @JvmStatic
    fun parseFromUri(dpl: Uri?, fromPush: Boolean = false): String {
        // With fromPush true, dpl is ignored and OpenFrom.BOOT_FROM_PUSH.from is returned.
        // Otherwise the openFrom query value is quoted: "?openFrom=share" gives
        // "deepLink_from='share'", and a null Uri, missing parameter or empty value gives
        // "deepLink_from=''".
        return when {
            fromPush -> OpenFrom.BOOT_FROM_PUSH.from
            else -> {
                "deepLink_from='${
                    StringUtils.emptyToNull(dpl?.getQueryParameter("openFrom"))
                        ?: ""
                }'"
            }
        }
    }
}
