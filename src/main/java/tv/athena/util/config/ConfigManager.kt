/*
 * Wraps an app-supplied AppConfig and works out which environment is in use. initConfig resolves
 * the package type once and caches the matching host, production flag and release flag in public
 * fields. Builds that are not debuggable are always production. Debuggable builds can override the
 * type with a value saved in CommonPref. getConfig reads the app's BuildConfig fields by
 * reflection into a map that is built lazily.
 */
package tv.athena.util.config

import java.util.concurrent.ConcurrentHashMap

import tv.athena.util.CollectionUtil
import tv.athena.util.RuntimeInfo
import tv.athena.util.pref.CommonPref

object ConfigManager : AppConfig {
    //正式环境
    const val TYPE_PRD = "0"

    //测试环境
    const val TYPE_TEST = "1"

    //开发环境
    const val TYPE_DEV = "2"

    /**
     * Set only by initConfig, so every delegating override throws if it is called before
     * initConfig.
     */
    private lateinit var config: AppConfig
    @Volatile
    private lateinit var configsMap: ConcurrentHashMap<String, Any>

    @JvmField
    var isEnvPrd = true

    @JvmField
    var host = ""

    @JvmField
    var isRelease = true

    @JvmField
    var packageType = TYPE_PRD


    /**
     * Order matters: config must be stored before packageType() can fall back to it, and
     * packageType must be assigned before host() and envPrd() switch on it. For example, a saved
     * type "1" gives host = hostTest() and isEnvPrd = false.
     */
    fun initConfig(config: AppConfig) {
        this.config = config
        packageType = packageType()
        host = host()
        isEnvPrd = envPrd()
        isRelease = release()
    }

    fun release(): Boolean {
        return !RuntimeInfo.isDebuggable
    }

    fun appId(): String {
        return when (packageType) {
            TYPE_PRD -> appIdPrd()
            TYPE_TEST -> appIdTest()
            TYPE_DEV -> appIdDev()
            else -> appIdPrd()
        }
    }

    fun envPrd(): Boolean {
        return when (packageType) {
            TYPE_PRD -> true
            TYPE_TEST -> false
            TYPE_DEV -> false
            else -> true
        }
    }

    fun host(): String {
        return when (packageType) {
            TYPE_PRD -> hostPrd()
            TYPE_TEST -> hostTest()
            TYPE_DEV -> hostDev()
            else -> hostPrd()
        }
    }

    fun getConfig(key: String): Any? {
        return getConfigValue(key)
    }

    /**
     * Only takes effect on debuggable builds, and any value other than "0", "1" or "2" is saved as
     * "0". The cached fields change only when initConfig runs again.
     */
    fun setPackageType(type : String) {
        //防止用户修改正式包的参数
        if (!RuntimeInfo.isDebuggable) return
        val stype = when (type) {
            "0",
            "1",
            "2" -> type
            else -> "0"
        }
        CommonPref.instance()?.put("packageType", stype)
    }

    override fun packageType(): String {
        return evalPackageType()
    }

    override fun appIdPrd(): String {
        return config.appIdPrd()
    }

    override fun appIdTest(): String {
        return config.appIdTest()
    }

    override fun appIdDev(): String {
        return config.appIdDev()
    }

    override fun hostPrd(): String {
        return config.hostPrd()
    }

    override fun hostTest(): String {
        return config.hostTest()
    }

    override fun hostDev(): String {
        return config.hostDev()
    }

    override fun crashAppId(): String {
        return config.crashAppId()
    }

    override fun wechatAppId(): String {
        return config.wechatAppId()
    }

    override fun wechatSecret(): String {
        return config.wechatSecret()
    }

    override fun weiboAppId(): String {
        return config.weiboAppId()
    }

    override fun weiboSecret(): String {
        return config.weiboSecret()
    }

    override fun qqAppId(): String {
        return config.qqAppId()
    }

    override fun qqSecret(): String {
        return config.qqSecret()
    }

    private fun evalPackageType(): String {
        //防止用户修改正式包的参数
        if (!RuntimeInfo.isDebuggable) return TYPE_PRD

        // A null CommonPref instance counts as no saved value, so the type comes from the app's
        // config. A saved key whose string reads back null gives production.
        return if (CommonPref.instance()?.contain("packageType") == true) {
            CommonPref.instance()?.getString("packageType") ?: TYPE_PRD
        } else {
            config.packageType()
        }
    }

    private fun getConfigValue(key: String): Any? {
        // The map is rebuilt whenever it is empty, so a failed reflective load is retried on every
        // lookup.
        if (!this::configsMap.isInitialized || CollectionUtil.empty(configsMap)) {
            initBuildConfig()
        }
        return configsMap[key]
    }

    private fun initBuildConfig() {
        val map = ConcurrentHashMap<String, Any>()
        try {
            val c: Class<*> = Class.forName("${RuntimeInfo.packageName}.BuildConfig")
            for (field in c.declaredFields) {
                field.isAccessible = true
                val name = field.name
                // Any throw ends the loop, and the map keeps only the fields read before it.
                val o = field[c]
                map[name] = o
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        configsMap = map
    }
}
