/*
 * Defines the string identifiers of live product forms as compile-time constants, reachable
 * through the class name without creating an instance.
 */
package com.yy.datacenter

/**
 * @description: 直播产品形态种类定义
 */
class ChannelType {
    companion object {
        // 文娱形态
        const val ENTERTAINMENT = "entertainment"

        // 游戏形态
        const val GAME = "game"

        // 文娱B端形态
        const val ENTERTAINMENT_PLAN_B = "entertainment_plan_b"

        // 文娱多人形态
        const val ENTERTAINMENT_MULTI = "entertainment_multi"
    }
}
