/*
 * Enumerates why a push message gets discarded, each reason carrying a fixed string value.
 */
package com.heytap.yoli.push

/**
 * 推送消息丢弃原因
 */
enum class DiscardReason(val reason: String) {
    ExcessValue("excessValue"),
    TimeOut("timeout"),
    EnterClosed("enterClosed"),
    WithHold("withhold"), //拦截消息
    AvoidDuplicate("avoidDuplicate")//重复消息
}
