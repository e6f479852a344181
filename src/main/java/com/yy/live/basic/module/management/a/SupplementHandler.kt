/*
 * Declares applying a named supplement and cancelling it by the returned id.
 */
package com.yy.live.basic.module.management.a

interface SupplementHandler{
    /**
     * 应用补充模块，返回可用于取消的标识
     */
    fun applySupplement(diffName: String):Int
    fun cancelSupplement(cancelId:Int):Boolean
}
