/*
 * Sends analytics events for each stage of a push message's life, such as receipt, display, tap,
 * click, deletion, discard and recall. Every event builds a ModelStat on the application context
 * with the same page arguments and CATEGORY, sets its own stat id and then fires it. Most events
 * first pass through attachPushParams, which copies the push entity's fields onto the builder as
 * params. Show, click and delete also send a MessageStat through PushManager.statisticMessage,
 * using the entity's type, its serial id as global id and its task id. The object keeps no state
 * between calls, and no method depends on another having been called first.
 */
package com.heytap.yoli.push

import android.content.Context
import android.net.Uri
import com.heytap.mcssdk.PushManager
import com.heytap.mcssdk.mode.MessageStat
import com.heytap.mid_kit.common.bean.AppPushStyle
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.ModelStat

object PushStatReporter {


        /**
         * Category value set on every event built in this object, whatever its page or stat id.
         */
        private const val CATEGORY = "10003"
        private const val MESSAGE_ID = "messageID"
        private const val SERIAL_ID = "serialID"
        private const val PUSH_TYPE = "pushType"
        private const val PUSH_PATTERN = "pushPattern"
        private const val PUSH_TITLE = "pushTitle"
        private const val PAGE_URL = "pageUrl"
        private const val LABEL = "label"
        private const val PUSH_PRIORITY = "pushPriority"
        private const val SHOW_NOTIFICATION = "showNotification"
        private const val SHOW_BADGE = "showBadge"
        private const val OCCASION = "occasion"
        private const val ISOLATED = "isolated"
        private const val HIGHEST_PRIORITY = "highestPriority"
        private const val ORIGIN_SERVICE = "originService"
        /**
         * DISCARD_REASON and RECALL_REASON are the keys that reportDiscard and reportRecall add on
         * top of the shared push params.
         */
        private const val DISCARD_REASON = "discardReason"
        private const val RECALL_REASON = "recallReason"
        private const val IS_EMBEDDED = "isEmbedded"
        private const val EMBEDED_TYPE = "embededType"

        /**
         * Reports a push that was dropped, together with the reason carried by the DiscardReason
         * value.
         */
        @JvmStatic
        fun reportDiscard(pushStateEntity: PushStateEntity, discardReason: DiscardReason) {
                // The discard reason is put before attachPushParams runs, and it is not lost
                // because attachPushParams never writes the discardReason key.
                val modelStat = ModelStat.createWithPage(
                        AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1
                ).setCategory(CATEGORY).setStatId("20180041").putParam(DISCARD_REASON, discardReason.reason)
                attachPushParams(modelStat, pushStateEntity).fire()
        }

        @JvmStatic
        fun reportShow(pushStateEntity: PushStateEntity) {
                // The application context is used twice here: once to build the analytics event,
                // and once to supply the package name and the context for the push SDK message.
                val context = AppContextHolder.getInstance().appContext
                attachPushParams(
                        ModelStat.createWithPage(
                                context,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180042"), pushStateEntity
                ).fire()
                // A fresh MessageStat is built per call; the entity's serialID goes in as global
                // id, so the SDK record and the analytics event share the same serial value.
                val pushEventMessage = MessageStat()
                pushEventMessage.setType(pushStateEntity.type)
                pushEventMessage.setAppPackage(context.packageName)
                pushEventMessage.setEventId("push_show")
                pushEventMessage.setEventTime(System.currentTimeMillis())
                pushEventMessage.setGlobalId(pushStateEntity.serialID)
                pushEventMessage.setTaskID(pushStateEntity.taskId)
                // Runs only after the ModelStat has been fired, so the analytics event is already
                // sent before the SDK report starts.
                PushManager.statisticMessage(context, pushEventMessage)
        }

        @JvmStatic
        fun reportPushTapped(pushStateEntity: PushStateEntity) {
                val context = AppContextHolder.getInstance().appContext
                attachPushParams(
                        ModelStat.createWithPage(
                                context,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180159"), pushStateEntity
                ).fire()
        }

        @JvmStatic
        fun reportClick(pushStateEntity: PushStateEntity, report: Boolean = true) {
                val context = AppContextHolder.getInstance().appContext
                attachPushParams(
                        ModelStat.createWithPage(
                                context,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180043"), pushStateEntity
                ).fire()
                // When report is false, only the analytics event is sent and the push SDK gets no
                // push_click message.
                if (report) {
                        val pushEventMessage = MessageStat()
                        pushEventMessage.setType(pushStateEntity.type)
                        pushEventMessage.setAppPackage(context.packageName)
                        pushEventMessage.setEventId("push_click")
                        pushEventMessage.setEventTime(System.currentTimeMillis())
                        pushEventMessage.setGlobalId(pushStateEntity.serialID)
                        pushEventMessage.setTaskID(pushStateEntity.taskId)
                        PushManager.statisticMessage(context, pushEventMessage)
                }
        }

        /**
         * Uses the caller's context rather than the application context; the url is the uri's full
         * string form.
         */
        @JvmStatic
        fun reportOpenUrl(context: Context, uri: Uri?) {
                val build = ModelStat.createWithPage(
                        context,
                        "8003",
                        -1,
                        "-1",
                        -1
                ).setCategory(CATEGORY).setStatId("20180040")
                uri?.toString()?.let { build.putParam("url", it).fire() }
        }

        /**
         * The boolean is sent as an int, so true becomes 1 and false becomes 0; no push params are
         * attached to this event.
         */
        @JvmStatic
        fun reportFirstLaunch(context: Context, isFirstSession: Boolean) {
                ModelStat.createWithPage(
                        context,
                        "8003",
                        -1,
                        "-1",
                        -1
                ).setCategory(CATEGORY).putInt("isFirstLaunch", if (isFirstSession) 1 else 0)
                        .setStatId("20180039").fire()
        }

        /**
         * setStatId is chained after attachPushParams, which works because that helper returns the
         * very builder it was given.
         */
        @JvmStatic
        fun reportFirstLaunchPush(isFirstSession: Boolean, pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).putInt("isFirstLaunch", if (isFirstSession) 1 else 0), pushStateEntity
                ).setStatId("20180045").fire()
        }

        /**
         * Like the other single-event reporters below, this differs from its siblings only in the
         * stat id it sets before attaching push params.
         */
        @JvmStatic
        fun reportPushReceived(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180046"), pushStateEntity
                ).fire()
        }

        @JvmStatic
        fun reportPushOpened(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20186604"), pushStateEntity
                ).fire()
        }

        @JvmStatic
        fun reportPushIgnored(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180047"), pushStateEntity
                ).fire()
        }

        @JvmStatic
        fun reportPushCancelled(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180050"), pushStateEntity
                ).fire()
        }

        /**
         * The recall reason is always the fixed value "withdraw"; the argument decides whether the
         * event carries just an id or the full push params.
         */
        @JvmStatic
        fun reportRecall(any: Any?) {
                val build = ModelStat.createWithPage(
                        AppContextHolder.getInstance().appContext, "8003", -1, "-1", -1
                ).setCategory(CATEGORY).setStatId("20180153").putParam(RECALL_REASON, "withdraw")
                // Only a message id or a full push entity is reported; anything else is dropped
                when (any) {
                        is String -> {
                                // Uses the same messageID key that attachPushParams writes, so
                                // both forms of recall group under one id field.
                                build.putParam("messageID", any)
                                build.fire()
                        }

                        is PushStateEntity -> {
                                // attachPushParams changes build in place, so its return value can
                                // be ignored here and build fired directly.
                                attachPushParams(build, any)
                                build.fire()
                        }
                }
        }

        @JvmStatic
        fun reportPushRead(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180048"), pushStateEntity
                ).fire()
        }

        /**
         * Unlike the other events, this one is built with page "8002"; the stat id is set only
         * inside let, so a null uri fires nothing.
         */
        @JvmStatic
        fun reportUrlStat(uri: Uri?) {
                val build = ModelStat.createWithPage(
                        AppContextHolder.getInstance().appContext,
                        "8002",
                        -1,
                        "-1",
                        -1
                ).setCategory(CATEGORY)
                uri?.toString()?.let { build.putParam("url", it).setStatId("20180078").fire() }
        }

        /**
         * Follows the same two-step pattern as reportShow: the analytics event first, then a push
         * SDK message with event id push_delete.
         */
        @JvmStatic
        fun reportPushDeleted(pushStateEntity: PushStateEntity) {
                val context = AppContextHolder.getInstance().appContext
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180044"), pushStateEntity
                ).fire()
                val pushEventMessage = MessageStat()
                pushEventMessage.setType(pushStateEntity.type)
                pushEventMessage.setAppPackage(context.packageName)
                pushEventMessage.setEventId("push_delete")
                pushEventMessage.setEventTime(System.currentTimeMillis())
                pushEventMessage.setGlobalId(pushStateEntity.serialID)
                pushEventMessage.setTaskID(pushStateEntity.taskId)
                PushManager.statisticMessage(context, pushEventMessage)
        }

        /**
         * Writes the entity's fields onto the given builder and returns that same builder so
         * callers can chain fire(). Text-like fields go in through putParam and counters or flags
         * through putInt.
         */
        private fun attachPushParams(
                modelStat: ModelStat,
                pushStateEntity: PushStateEntity
        ): ModelStat {
                modelStat.putParam("messageID", pushStateEntity.messageID)
                modelStat.putParam("serialID", pushStateEntity.serialID)
                modelStat.putParam("pushType", pushStateEntity.pushType)
                modelStat.putParam("pushPattern", pushStateEntity.pushPattern)
                modelStat.putParam("pushTitle", pushStateEntity.pushTitle)
                modelStat.putParam("pageUrl", pushStateEntity.pageUrl)
                modelStat.putParam("label", pushStateEntity.pushLabel)
                modelStat.putParam("pushPriority", pushStateEntity.pushPriority)
                modelStat.putInt("showNotification", pushStateEntity.showNotification)
                modelStat.putInt("showBadge", pushStateEntity.showBadge)
                modelStat.putInt("occasion", pushStateEntity.occasion)
                modelStat.putInt("isolated", pushStateEntity.isolated)
                modelStat.putInt("highestPriority", pushStateEntity.highestPriority)
                // isAppPush is reported as 1 or 0, and the same flag chooses the branch for
                // embededType below, so the two params always agree.
                modelStat.putInt("isEmbedded", if (pushStateEntity.isAppPush) 1 else 0)
                // Embedded pushes are labelled by their display style
                modelStat.putParam(
                        "embededType", when {
                                // For example, an app push whose appPushType equals
                                // PLAIN_TEXT_DIALOG.style gets "frame", one matching
                                // IMAGE_RIGHT_SMALL.style gets "push", and any other style gets
                                // "pic"; a non-app push gets an empty string.
                                pushStateEntity.isAppPush -> {
                                        when (pushStateEntity.appPushType) {
                                                AppPushStyle.IMAGE_RIGHT_SMALL.style -> "push"
                                                AppPushStyle.PLAIN_TEXT_DIALOG.style -> "frame"
                                                else -> "pic"
                                        }
                                }

                                else -> {
                                        ""
                                }
                        }
                )
                // originService is the last param written; the builder is returned without firing,
                // and firing is left to each caller.
                modelStat.putParam("originService", pushStateEntity.originService)
                return modelStat
        }

        /**
         * Returns a tag string saying where a launch came from. When fromPush is true the uri is
         * ignored and the push boot tag is returned.
         */
        @JvmStatic
        fun buildDeepLinkFrom(uri: Uri?, fromPush: Boolean = false): String {
                return if (fromPush) {
                        OpenFrom.BOOT_FROM_PUSH.from
                } else {
                        "deepLink_from=\'${StringUtils.nullIfEmpty(uri?.getQueryParameter("openFrom")) ?: ""}\'"
                }
        }

        fun reportPushStat20180150(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180150"), pushStateEntity
                ).fire()
        }

        fun reportPushStat20180151(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180151"), pushStateEntity
                ).fire()
        }

        fun reportPushStat20180152(pushStateEntity: PushStateEntity) {
                attachPushParams(
                        ModelStat.createWithPage(
                                AppContextHolder.getInstance().appContext,
                                "8003",
                                -1,
                                "-1",
                                -1
                        ).setCategory(CATEGORY).setStatId("20180152"), pushStateEntity
                ).fire()
        }

}
