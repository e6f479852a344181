/*
 * Handler contract: StrategyManager keys each strategy by rule() and dispatches matching messages.
 */
package com.heytap.yoli.push.strategy

import com.heytap.mid_kit.common.bean.VideoPushMessage

interface PushStrategy {

    fun rule(): String

    /**
     * 处理Push消息
     */
    fun processPuhMessage(msg: VideoPushMessage): Boolean
}
