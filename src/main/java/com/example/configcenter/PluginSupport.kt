/*
 * Declares two setup hooks: one receives a plugin entry object, the other the config map.
 */
package com.example.configcenter

interface PluginSupport {

    /**
     * 初始化插件
     */
    fun initPlugin(pluginEntry: Any)

    /**
     * 初始化配置中心的配置项
     */
    fun initConfig(map: Map<Class<*>, BaseConfig<*>>)

}
