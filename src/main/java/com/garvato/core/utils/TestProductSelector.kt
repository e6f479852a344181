package com.garvato.core.utils

import com.garvato.core.BaseEnv

/**
 * 根据运行环境进行选择的工具类
 */
object TestProductSelector {

    /**
     * 获取值
     * @param testValue 测试环境下的值
     * @param productValue 生产环境下的值
     */
    fun <T> getValue(testValue: T, productValue: T): T {
        // The environment is checked on every call. Both arguments are evaluated before the check.
        return if (BaseEnv.instance().shouldUseTestEnv()) {
            testValue
        } else {
            productValue
        }
    }
}
