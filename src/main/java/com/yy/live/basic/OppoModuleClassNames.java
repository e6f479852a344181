package com.yy.live.basic;

/**
 * 模块类名配置
 */
@SuppressWarnings("ALL")
public final class OppoModuleClassNames {

    /**
     * module class name wildcard
     */
    public static final String oppoWildcard = "*";
    /**
     * 直播间模板组件
     */
    public static final String oppoLiveComponentClass = "com.teldafen.mobile.heytap.component.revenue.livetemplate.OppoLiveComponent";

    /**
     * 富豪榜
     */
    public static final String oppoRichTopModuleClass = "com.teldafen.mobile.heytap.component.revenue.richtop.OppoRichTopModule";
}
