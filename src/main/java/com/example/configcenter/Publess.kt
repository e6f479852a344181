package com.example.configcenter

import com.google.gson.Gson

/**
 * The config center's entry: configs are looked up by their data class.
 */
object Publess {

    @JvmStatic
    fun <D> of(dataCls: Class<out D>): BaseConfig<D> = ConfigCenter.of(dataCls)

    @JvmStatic
    fun gson(): Gson = ConfigCenter.gson

    @JvmStatic
    fun logger(): ILog = ConfigCenter.logger

    @JvmStatic
    fun enableLog(log: ILog) {
        ConfigCenter.logger = log
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun performNetwork(network: Network<out CacheKey>) {
        ConfigCenter.network = network as Network<CacheKey>
    }

    /**
     * Loads the configs that a plugin's entry class declares.
     */
    @JvmStatic
    fun initPlugin(pluginEntry: Any) {
        ConfigCenter.initPlugin(pluginEntry)
    }

    @JvmStatic
    fun updateAll(vararg bssCodes: String) {
        ConfigCenter.updateAll(bssCodes)
    }

}
