package com.teldafen.mobile.magnet.core.init

/**
 * Set through MagnetOption.crossProcessMode to choose how login state crosses processes.
 */
enum class CrossProcessMode {
    // 没有跨进程
    NONE,
    // 北极模式: 在主进程通知业务处理登录状态
    North,
    // 南极模式: SDK 处理登录通知, 在主进程主动通知业务
    South
}
