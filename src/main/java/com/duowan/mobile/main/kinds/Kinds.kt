package com.duowan.mobile.main.kinds

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper
import com.yy.abtest.ABTest
import com.yy.abtest.ConfigCallback
import com.yy.abtest.LayerConfigCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads experiment variants: KindsManager.init sets the storage and factory, addFeatureMap loads
 * the generated registries of the modules, and of(clz) gives the variant of experiment clz that
 * the stored value selects.
 */
object Kinds {
    private const val TAG = "Kinds"

    private var storage: KindStorage? = null
    private var factory: KindsFactory? = null
    private var context: Context? = null
    @Volatile
    private var reportTipsOpen = false
    private val syringeService = KindSyringeService().apply { init() }
    private val wrappers = ConcurrentHashMap<Class<*>, FeatureWrapper<*, *>>()

    @JvmStatic
    fun init(storage: KindStorage, factory: KindsFactory) {
        this.storage = storage
        this.factory = factory
        wrappers.clear()
    }

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * While open, each read of a variant shows the experiment and the variant as a tip.
     */
    @JvmStatic
    fun setReportTipsOpen(open: Boolean) {
        reportTipsOpen = open
    }

    @JvmStatic
    fun addFeatureMap(moduleNameArray: Array<String>?) {
        moduleNameArray?.let { addFeatureMap(it.asList()) }
    }

    /**
     * Each name is a module, such as "audienceKINDSpluginunionlive"; its registry class
     * KindMapSyringeKINDS<module> fills KindHouse. A module without one is skipped.
     */
    @JvmStatic
    fun addFeatureMap(moduleNameList: List<String>?) {
        moduleNameList?.forEach {
            val injected = syringeService.inject(it, KindHouse.mFeatureClzs, KindHouse.mFeatureWrappers)
            Logger.d(TAG, "[addFeatureMap] module = $it, injected = $injected")
        }
    }

    /**
     * The wrapper of experiment clz, made once per class; null before init or when no registry
     * names clz.
     */
    @JvmStatic
    fun <T : Kind> create(clz: Class<T>): FeatureWrapper<T, *>? {
        val cached = wrappers[clz]
        if (cached != null) {
            @Suppress("UNCHECKED_CAST")
            return cached as FeatureWrapper<T, *>
        }
        val s = storage ?: return null
        val wrapper = factory?.create(clz, s) ?: return null
        return (wrappers.putIfAbsent(clz, wrapper) ?: wrapper) as FeatureWrapper<T, *>
    }

    /**
     * The variant of experiment clz for the value stored now.
     */
    @JvmStatic
    fun <T : Kind> of(clz: Class<T>): T {
        val wrapper = create(clz)
                ?: throw IllegalStateException("Kinds: no wrapper for ${clz.name}, is it registered?")
        val kind = wrapper.get()
        if (reportTipsOpen) {
            showTip("${wrapper.alias()}: ${kind.getName()}")
        }
        return kind
    }

    @JvmStatic
    fun getLayerValue(key: String, callback: LayerConfigCallback, timeout: Long) {
        ABTest.getLayerInstance().getLayerConfig(key, callback, timeout)
    }

    @JvmStatic
    fun addConfigChangedListener(key: String, callback: ConfigCallback?) {
        ABTest.getLayerInstance().addConfigChangedListener(key, callback)
    }

    @JvmStatic
    fun removeConfigChangedListener(callback: ConfigCallback?) {
        ABTest.getLayerInstance().removeConfigChangedListener(callback)
    }

    private fun showTip(tip: String) {
        val c = context ?: return
        Logger.i(TAG, "[tip] $tip")
        Handler(Looper.getMainLooper()).post { Toast.makeText(c, tip, Toast.LENGTH_SHORT).show() }
    }
}
