/*
 * Registry and fetch path behind Publess. Configs sit in two concurrent maps, one keyed by data
 * class and one by config class, and initConfig fills both together from a PluginInitialization
 * found by class name. fetch() builds the request for a config's bssCode through the network that
 * Publess sets, then passes it to RemoteRepos.
 */
package com.example.configcenter

import com.google.gson.Gson
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the registered configs, the network and the logger that Publess hands in.
 */
internal object ConfigCenter : PickupCenter, PluginSupport {

    override var gson: Gson = Gson()
    override val dataConfigMap: MutableMap<Class<*>, BaseConfig<*>> = ConcurrentHashMap()
    override val classConfigMap: MutableMap<Class<out BaseConfig<*>>, BaseConfig<*>> = ConcurrentHashMap()

    @Volatile
    var logger: ILog = object : ILog {
        override fun i(info: String) {}
        override fun d(info: String) {}
        override fun e(error: Throwable) {}
    }

    @Volatile
    var network: Network<CacheKey>? = null

    private val repos = RemoteRepos()

    @Suppress("UNCHECKED_CAST")
    override fun <D> of(dataCls: Class<out D>): BaseConfig<D> {
        // An unknown data class is looked up as `<data class>$$Initializer`. Whatever it registers
        // is merged in and the map is read again; an entry that is still missing throws.
        var config = dataConfigMap[dataCls]
        if (config == null) {
            val found = newInstance(dataCls.name + "\$\$Initializer")
            if (found != null) {
                val map = HashMap<Class<*>, BaseConfig<*>>()
                found.loadInto(map)
                initConfig(map)
            }
            config = dataConfigMap[dataCls]
                ?: throw IllegalStateException("no config registered for ${dataCls.name}")
        }
        return config as BaseConfig<D>
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <D> get(configCls: Class<out BaseConfig<D>>): BaseConfig<D> {
        // Double-checked creation under the classConfigMap lock, so two threads cannot each make
        // an instance of one config class. configCls needs a no-argument constructor.
        var config = classConfigMap[configCls]
        if (config == null) {
            synchronized(classConfigMap) {
                config = classConfigMap[configCls]
                if (config == null) {
                    config = configCls.newInstance()
                    classConfigMap[configCls] = config!!
                }
            }
        }
        return config as BaseConfig<D>
    }

    override fun initPlugin(pluginEntry: Any) {
        val name = pluginEntry.javaClass.name + "\$ConfigCenter\$Initialization"
        val init = newInstance(name)
        if (init == null) {
            logger.i("no config initialization $name")
            return
        }
        val map = HashMap<Class<*>, BaseConfig<*>>()
        init.loadInto(map)
        initConfig(map)
    }

    override fun initConfig(map: Map<Class<*>, BaseConfig<*>>) {
        for ((dataCls, config) in map) {
            dataConfigMap[dataCls] = config
            // Registering by config class as well lets get() return the instance that of() uses,
            // instead of making a second one.
            classConfigMap[config.javaClass] = config
        }
    }

    /**
     * Refreshes the configs of the given groups, or of all groups when none is given.
     */
    fun updateAll(bssCodes: Array<out String>) {
        for (config in classConfigMap.values.toList()) {
            // An empty array selects every config; ("a") updates only those whose bssCode is "a".
            if (bssCodes.isEmpty() || config.bssCode in bssCodes) {
                config.update()
            }
        }
    }

    fun <D> fetch(config: BaseConfig<D>): Single<MobConfigValue> {
        val net = network ?: return Single.error(IllegalStateException("Publess has no network"))
        // The version is fixed at 0. Per CacheKey, configs whose extractKey results are equal
        // share one cached answer.
        val mobKey = MobConfigKey(config.bssCode, 0L)
        return repos.getData(config, mobKey, net.extractKey(mobKey)) { net.performNetwork(it) }
    }

    private fun newInstance(className: String): PluginInitialization? {
        return try {
            // A missing class gives null; a class that is not a PluginInitialization, or cannot be
            // instantiated, throws.
            Class.forName(className).newInstance() as PluginInitialization
        } catch (e: ClassNotFoundException) {
            null
        }
    }

}
