/*
 * Holds one PushStrategy per rule string and routes each delivered message to the strategy whose
 * rule matches msg.rule, after reporting delivery statistics. Registration happens in init, so the
 * first access to this object, like every handleMessage call, must happen on the main thread.
 */
package com.heytap.yoli.push.strategy

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.PushConstants
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.push.strategy.imp.AppPushStrategy
import com.heytap.yoli.push.strategy.imp.ChangeAppIconStrategy
import com.heytap.yoli.push.strategy.imp.LiveNotificationStrategy
import com.heytap.yoli.push.strategy.imp.NotificationStrategy
import com.heytap.yoli.push.strategy.imp.PullConfigStrategy
import com.heytap.yoli.push.strategy.imp.RecallStrategy
import com.heytap.yoli.push.strategy.imp.XlogReportStrategy

object StrategyManager {

    private const val TAG = "Push-StrategyManager"
    
    /**
     * Keyed by rule(); registering a second strategy with the same rule replaces the earlier one.
     */
    private val strategies: MutableMap<String, PushStrategy> = mutableMapOf()

    init {
        registerStrategy(NotificationStrategy)
        registerStrategy(RecallStrategy)
        registerStrategy(PullConfigStrategy)
        registerStrategy(AppPushStrategy)
        registerStrategy(ChangeAppIconStrategy.getInstance())
        registerStrategy(XlogReportStrategy) // 日志上报策略
        registerStrategy(LiveNotificationStrategy) // 观看直播策略
    }
    
    private fun registerStrategy(strategy: PushStrategy) {
        require(AppExecutors.isMainThread()) { "must call on ui thread" }
        strategies[strategy.rule()] = strategy
    }

    fun handleMessage(msg: VideoPushMessage) {
        require(AppExecutors.isMainThread()) { "must call on ui thread" }
        if (PushConstants.DEBUG){
            CommonLog.v(TAG, "handleMessage.msg:$msg")
        }
        // 分开上报
        if (msg.showBadge == 1 && msg.showInBar != 1) {
            // push抵达，角标抵达
            PushStatistics.stateBadgePushDelivered(PushStateEntity.convertFromPushMessage(msg))
        } else {
            PushStatistics.statePushDelivered(PushStateEntity.convertFromPushMessage(msg))
        }
        // Statistics are reported even when no strategy matches. An unmatched rule is then
        // ignored, and the Boolean result is discarded.
        strategies[msg.rule]?.run {
            processPuhMessage(msg)
        }
    }
}
