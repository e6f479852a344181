/*
 * Sets up the Kinds feature-switch library and supplies its storage, which is backed by remote A/B
 * test configuration. init chooses a storage, hands it to Kinds together with a KindsFactory, and
 * returns a builder for further setup. ABStorage reads string and int values from ABTest and keeps
 * them per key in the shared ABStorageCache. It falls back to the caller's default when a value is
 * empty or not positive, and ignores writes.
 */
package com.duowan.mobile.main.kinds

import android.content.Context
import android.content.Intent

import com.duowan.mobile.main.kinds.builder.ApplyBuilder
import com.duowan.mobile.main.kinds.builder.KindsInitBuilder
import com.yy.abtest.ABTest

import java.lang.reflect.Constructor

/**
 * Kinds专版定制管理类
 *
 * 配置方式：在application中调用[KindsManager.init]方法
 */
object KindsManager {
    private const val TAG = "KindsManager"
    @JvmStatic
    var jsonService: SerializationService? = null

    @JvmField
    var mAppId = ""

    var mDebugEnv = true

    /**
     * Stores appId in mAppId first, then registers the storage and the context with Kinds. The
     * returned KindsInitBuilder gets the same context, appKey and appId.
     */
    @JvmStatic
    fun init(context: Context, appKey: String, appId: String): KindsInitBuilder {
        mAppId = appId
        var kindStorage: KindStorage
        // Any exception falls back to the plain ABStorage: a missing class, a missing (Context,
        // KindStorage) constructor, or a failed cast. On success, the loaded storage wraps an
        // ABStorage.
        try { //使用activity模块来做动态开放，如果 classpath 中没有改类则使用普通配置
            val kindActivity =
                Class.forName("com.duowan.kindsActivity.SettingActivityStorage")
            val constructor: Constructor<*> = kindActivity
                .getConstructor(Context::class.java, KindStorage::class.java)
            val abStorage = ABStorage()
            val newInstance: Any = constructor.newInstance(context, abStorage)
            kindStorage = newInstance as KindStorage
        } catch (e: Exception) {
            Logger.i(TAG, "this project don't compile kinds-activity")
            kindStorage = ABStorage()
        }

        Kinds.init(kindStorage, KindsFactory())
        Kinds.setContext(context)
        return KindsInitBuilder(context, appKey, appId)
    }

    @JvmStatic
    fun getConfigBuilder(): ApplyBuilder {
        return ApplyBuilder()
    }

    /**
     * 添加开关列表
     */
    @JvmStatic
    fun addKindsMap(moduleNameArray: Array<String>?) {
        // Both overloads pass the names to Kinds as given, including null.
        Kinds.addFeatureMap(moduleNameArray)
    }

    @JvmStatic
    fun addKindsMap(moduleNameList: List<String>?) {
        Kinds.addFeatureMap(moduleNameList)
    }

    /**
     * Only ClassNotFoundException is caught, so without the settings screen this just logs an
     * error. Anything thrown by startActivity still propagates.
     */
    fun toSettingFeatureActivity(context: Context) {
        try {
            val cls =
                Class.forName("com.duowan.kindsActivity.SettingFeatureActivity") //Kinds activity directory contains the Activity
            context.startActivity(Intent(context, cls))
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "this project don't compile kinds-activity")
        }
    }

    fun toNewSettingFeatureActivity(context: Context) {
        try {
            val cls =
                Class.forName("com.duowan.kindsActivity.NewSettingFeatureActivity") //Kinds activity directory contains the Activity
            context.startActivity(Intent(context, cls))
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "this project don't compile kinds-activity")
        }
    }

    /**
     * Points the global Logger at a wrapper that forwards each of the seven methods to the given
     * logger. Every later Logger call in the library goes there.
     */
    @JvmStatic
    @Deprecated("us{@see getConfigBuilder} instead {@see setLogger}")
    fun setLogger(logger: ILogger) {
        Logger.logger = object : ILogger {
            override fun v(tag: String, msg: String?) {
                logger.v(tag, msg)
            }

            override fun d(tag: String, msg: String?) {
                logger.d(tag, msg)
            }

            override fun i(tag: String, msg: String?) {
                logger.i(tag, msg)
            }

            override fun w(tag: String, msg: String?) {
                logger.w(tag, msg)
            }

            override fun e(tag: String, msg: String?) {
                logger.e(tag, msg)
            }

            override fun e(tag: String, msg: String?, t: Throwable) {
                logger.e(tag, msg, t)
            }

            override fun e(tag: String, t: Throwable) {
                logger.e(tag, t)
            }
        }
    }

    /**
     * Per-key results that last for the process. Nothing shown clears them, so the first lookup of
     * a key fixes what later lookups return.
     */
    object ABStorageCache {
        val abTestCacheForString: MutableMap<String, String> = HashMap()
        val abTestCacheForInt: MutableMap<String, Int> = HashMap()


    }

    /**
     * Reads come from ABTest and all puts are ignored. getBoolean returns false whatever the
     * default, and isDebug is false.
     */
    private class ABStorage : KindStorage {
        override fun putBoolean(key: String, value: Boolean) {
            //unsupport
        }

        override fun getBoolean(key: String, defaultValue: Boolean) = false

        override fun putString(key: String, value: String) {
            //dynamic config not need
        }

        /**
         * On a cache miss, fetches the value with getConfigAndReportHido and caches it, so later
         * calls for that key skip the fetch. A null or empty config yields defaultValue; for
         * example, a cached "" with default "off" returns "off".
         */
        override fun getString(key: String, defaultValue: String): String {
            val config: String? = if (ABStorageCache.abTestCacheForString.containsKey(key)) {
                Logger.i(
                    "Kinds",
                    "[getString] key = $key get the abTestCacheForString"
                )
                ABStorageCache.abTestCacheForString[key]
            } else {
                val fetched = ABTest.getInstance().getConfigAndReportHido(key)
                ABStorageCache.abTestCacheForString[key] = fetched
                Logger.i(
                    "Kinds",
                    "[getString] key = $key  get the getConfigAndReportHido"
                )
                fetched
            }
            var value = defaultValue

            if (config != null && config.isNotEmpty()) {
                Logger.i(
                    "Kinds",
                    "[getString] key = $key  config = $config"
                )
                value = config
            } else {
                Logger.i(
                    "Kinds",
                    "[getString] key = $key  config is null, get the defaultValue = $defaultValue"
                )
            }
            return value
        }

        override fun putInt(key: String, value: Int) {
            //dynamic config not need
        }

        /**
         * Reads paramId from the layer config for key, using 0 when the layer is missing. On a
         * miss it caches that value, reports a layer event, then reads the layer config again for
         * the value it returns. A hit only reads the cache.
         */
        override fun getInt(key: String, defaultValue: Int, paramId: String): Int {
            val config: Int? = if (ABStorageCache.abTestCacheForInt.containsKey(key)) {
                Logger.i(
                    "Kinds",
                    "[getInt] key = $key get the abTestCacheForInt"
                )
                ABStorageCache.abTestCacheForInt[key]
            } else {
                ABStorageCache.abTestCacheForInt[key] =
                    ABTest.getInstance().getLayerConfig(key)?.optInt(paramId) ?: 0
                Logger.i(
                    "Kinds",
                    "[getInt] key = $key  get the getConfigAndReportHido"
                )
                ABTest.getInstance().reportLayerEvent(key)
                ABTest.getInstance().getLayerConfig(key)?.optInt(paramId) ?: 0
            }
            var value = defaultValue

            // Only positive values count as set. A config of 3 returns 3, while 0 or -1 with
            // defaultValue 5 returns 5.
            if (config != null && config > 0) {
                Logger.i(
                    "Kinds",
                    "[getInt] key = $key  config = $config"
                )
                value = config
            } else {
                Logger.i(
                    "Kinds",
                    "[getInt] key = $key  config is null, get the defaultValue = $defaultValue"
                )
            }
            return value
        }

        override fun isDebug(): Boolean {
            return false
        }

        companion object
    }
}
