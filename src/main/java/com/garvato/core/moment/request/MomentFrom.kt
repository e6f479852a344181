/*
 * Maps each moment entry point to an Int statistic code, and the factory turns a code back into
 * its constant.
 */
package com.garvato.core.moment.request

enum class MomentFrom(val statistic: Int) {
    PersonalCenter(1),  // 个人中心主播福瑞片top3
    FollowMoment(2),    // 关注动态
    FollowMomentExp2(3),    // 关注动态实验组2
    LiveRoomGameTemplate(4),    // 直播间带状态片位
    Profile(5),         // 浮动福瑞片
    PersonalCenterList(6),   // 个人中心全屏列表
    Discovery(7),
    DiscoveryMore(8),
    InteractiveMessage(9),   // 互动消息
    H5(10),
    LiveRoomEntertainmentTemplate(11),    // 直播间娱乐房福瑞片
    Other(0);

    /**
     * invoke lets MomentFrom(code) be called like a constructor; it returns the first constant
     * with that code, so an unknown code such as 12 gives Other, as does 0.
     */
    companion object MomentFromFactory {
        @JvmStatic
        operator fun invoke(statistic: Int) =
            values().firstOrNull { it.statistic == statistic } ?: Other
    }
}
