package com.heytap.baselib.cloudctrl

/**
 * <p>Desc: CloudCtrl的环境配置区分增加自定义的TEST环境</p>
 *
 */
enum class Env {

    /**
     * 生产环境
     */
    RELEASE,

    /**
     * 测试环境
     */
    TEST,

    /**
     * 开发环境
     */
    DEV
}
