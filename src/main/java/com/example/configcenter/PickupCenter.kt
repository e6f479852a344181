/*
 * Declares how config objects are looked up, either by the data class they hold or by the config
 * class itself, backed by two shared maps and a Gson instance.
 */
package com.example.configcenter

import com.google.gson.Gson

interface PickupCenter {

    var gson: Gson
    val dataConfigMap: MutableMap<Class<*>, BaseConfig<*>>
    val classConfigMap: MutableMap<Class<out BaseConfig<*>>, BaseConfig<*>>

    /**
     * 通过数据类获取对应的配置
     */
    fun <D> of(dataCls: Class<out D>): BaseConfig<D>

    @Throws(IllegalAccessException::class, InstantiationException::class)
    operator fun <D> get(configCls: Class<out BaseConfig<D>>): BaseConfig<D>

}
