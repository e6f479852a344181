package com.example.configcenter

/**
 * Registers config definitions keyed by their data class. A plugin has one named
 * `<entry class>$ConfigCenter$Initialization`; a data class may have one named
 * `<data class>$$Initializer`.
 */
interface PluginInitialization {

    fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>)

}
