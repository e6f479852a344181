package com.heytap.baselib.cloudctrl.impl

/**
 * Description:查询定义
 */
interface EntityQuery<T> {
    /**
     * 查询
     * @return 查询结果
     */
    fun queryEntities(): List<T>?
}
