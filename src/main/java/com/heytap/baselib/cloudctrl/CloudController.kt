/*
 * Contract of a cloud config controller: it builds implementations of service interfaces, loads
 * their configs as Observable2 values, fetches updates and reports whether initialization
 * finished.
 */
package com.heytap.baselib.cloudctrl

import com.heytap.baselib.cloudctrl.observable.Observable2

interface CloudController {
    /**
     * 注册初始化完成后的回调
     */
    fun addOnInitialized(action: () -> Unit)

    /**
     * 创建接口的实现
     */
    fun <T> create(service: Class<T>): T?

    /**
     * 加载指定接口的配置
     */
    fun <T> load(service: Class<T>): Observable2<T>?

    /**
     * 拉取最新的配置
     */
    fun checkUpdate(): Boolean

    fun hasInited(): Boolean
}
