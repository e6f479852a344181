package com.yy.live.basic;

/**
 * 定义常量
 */
public final class OpLiveModuleClassNames {

    /**
     * 模块类名的通配符
     */
    public static final String wildcardTag = "*";

    /**
     * 模块分组组件
     */
    public static final String opLiveComponentClass = "com.teldafen.mobile.heytap.component.revenue.livetemplate.OPLiveComponent";

    /**
     * 全民广播
     */
    public static final String heyTapFullServiceBroadcastModuleClass = "com.teldafen.mobile.heytap.gift.broadcast.HeyTapFullServiceBroadcastModule";

    /**
     * Top 分榜
     */
    public static final String heyTapRichTopModuleClass = "com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopModule";

}
