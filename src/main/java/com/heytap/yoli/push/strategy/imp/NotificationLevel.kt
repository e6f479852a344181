package com.heytap.yoli.push.strategy.imp

/**
 * A push message's level: an IMPORTANT message skips the period and daily-count limits of
 * [NotificationStrategy].
 */
enum class NotificationLevel(val level: Int) {
    NORMAL(0),
    IMPORTANT(1);
}
