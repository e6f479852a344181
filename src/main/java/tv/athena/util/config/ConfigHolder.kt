/*
 * Holds the app's environment settings. init stores the supplied AppConfig, then derives envType,
 * host, debugEnabled and releaseMode from it. init must run before any getter that reads config,
 * or the lateinit field throws. On debuggable builds the package type comes from the preference
 * store, falling back to the supplied config, while other builds always use type 0. Key lookups
 * read the fields of the app's BuildConfig class by reflection into a map the first time one is
 * needed.
 */
package tv.athena.util.config

import java.util.concurrent.ConcurrentHashMap
import tv.athena.util.AppEnv
import tv.athena.util.CollectionUtil
import tv.athena.util.pref.PrefStore

/**
 * ConfigHolder 环境配置，需要由业务APP 调用初始化
 * 从BuildConfig 中读取缓存
 */
object ConfigHolder: AppConfig {

    private lateinit var config: AppConfig

    private lateinit var configsMap: ConcurrentHashMap<String, Any>
    /**
     * debugEnabled:    true --开关, 线上包为off； false -- 关闭，线上包，
     */
    @JvmField
    var debugEnabled = true
    /**
     * host:    env配置的当前Host
     */
    @JvmField
    var host: String = ""
    /**
     * 是否线上发修改包
     */
    @JvmField
    var releaseMode = true

    /**
     * 当前环境类型
     */
    @JvmField
    var envType: String = ENV_TYPE_0

    /**
     * 初始化业务侧环境配置
     */
    fun init(config: AppConfig) {
        this.config = config
        // envType must be assigned first, because host() and isDebugEnv() below branch on it.
        envType = packageType
        host = host()
        debugEnabled = isDebugEnv()
        // Unlike the other values, this one depends only on AppEnv.debuggable and not on the
        // environment type.
        releaseMode = release()
    }

    /**
     * 是否release包
     */
    fun release(): Boolean {
        return !AppEnv.debuggable
    }

    /**
     * 获取当前环境的 url
     */
    val envUrl:String
        get() {
            // For example, envType "1" returns urlForType1, while an unrecognized value such as
            // "5" falls back to urlForType0.
            return when (envType) {
                ENV_TYPE_0 -> {
                    return config.urlForType0
                }
                ENV_TYPE_1 -> {
                    return config.urlForType1
                }
                ENV_TYPE_2 -> {
                    return config.urlForType2
                }
                else -> {
                    return config.urlForType0
                }
            }
        }

    /**
     * 是否调试环境
     */
    fun isDebugEnv(): Boolean {
        // Only types 1 and 2 count as non-debug, so "0" and any unrecognized value give true.
        return when (envType) {
            ENV_TYPE_1, ENV_TYPE_2 -> false
            else -> true
        }
    }

    /**
     * 获取当前环境的 Host
     */
    fun host(): String {
        return when (envType) {
            ENV_TYPE_0 -> {
                return config.hostForType0
            }
            ENV_TYPE_1 -> {
                return config.hostForType1
            }
            ENV_TYPE_2 -> {
                return config.hostForType2
            }
            else -> {
                return config.hostForType0
            }
        }
    }

    /**
     * App 可扩展配置
     * 业务侧配置到BuildConfig中
     *
     */
    fun getConfigValue(key: String) : Any? {
        return getStoredConfig(key)
    }


    /**
     * 调试包下保存当前包类型，非法类型按 0 保存
     */
    fun reportPackageType(type: String) {
        // In non-debuggable builds the call stores nothing, which matches packageType ignoring the
        // store there.
        if (!AppEnv.debuggable) {
            return
        }
        var temp : String = ENV_TYPE_0
        // Any other input, such as "3", leaves temp at "0", and that is what gets stored.
        when (type) {
            ENV_TYPE_0, ENV_TYPE_1, ENV_TYPE_2 -> {
                temp = type
            }
        }
        PrefStore.currentStore()?.put("packageType", temp)
    }
    const val ENV_TYPE_0 = "0"
    const val ENV_TYPE_1 = "1"
    const val ENV_TYPE_2 = "2"

    override val packageType: String
        get() {
            if (!AppEnv.debuggable) {
                return ENV_TYPE_0
            }
            val pref = PrefStore.currentStore()
            // A stored value wins over config.packageType, and if the key exists but getString
            // yields null, type 0 is used.
            return if (pref?.containsKey("packageType") == true) {
                PrefStore.currentStore()?.getString("packageType") ?: ENV_TYPE_0
            } else config.packageType
        }


    override val urlForType0: String
        get() = config.urlForType0

    override val urlForType1: String
        get() = config.urlForType1

    override val urlForType2: String
        get() = config.urlForType2

    override val hostForType0: String
        get() = config.hostForType0

    override val hostForType1: String
        get() = config.hostForType1

    override val hostForType2: String
        get() = config.hostForType2


    override val extraConfig1: String
        get() = config.extraConfig1

    override val extraConfig2: String
        get() = config.extraConfig2

    override val extraConfig3: String
        get() = config.extraConfig3

    override val extraConfig4: String
        get() = config.extraConfig4

    override val extraConfig5: String
        get() = config.extraConfig5

    override val extraConfig6: String
        get() = config.extraConfig6

    override val extraConfig7: String
        get() = config.extraConfig7


    private fun getStoredConfig(key : String) : Any? {
        // An uninitialized or empty map triggers a load, so if the load finds nothing, it is
        // retried on every lookup.
        if (!::configsMap.isInitialized || CollectionUtil.empty(configsMap)) {
            loadBuildConfigs()
        }
        return configsMap[key]
    }

    private fun loadBuildConfigs() {
        try {
            // The map is assigned before the reflection runs, so if the class lookup fails, later
            // lookups return null instead of throwing on an uninitialized field.
            configsMap = ConcurrentHashMap()
            val clazz = Class.forName("${AppEnv.sPackageName}.BuildConfig")
            val fields = clazz.declaredFields
            for (field in fields) {
                field.isAccessible = true
                // Each value is read with the class object as the receiver, which reflection
                // ignores for static fields.
                configsMap[field.name] = field[clazz]
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
