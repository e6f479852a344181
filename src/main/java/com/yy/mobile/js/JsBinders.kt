package com.yy.mobile.js

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registry of the JsBinder classes that the plugins bring. Each plugin calls initPlugin with its
 * entry point, whose package holds that plugin's `<module>$$Binder` classes.
 */
object JsBinders {
    private const val TAG = "JsBinders"

    /** What a binder answers for a method it does not have; JsModuleFinder answers it too. */
    val NOT_FOUND_METHOD = "error:not match the method"

    /** The JS module names that binders are generated for. */
    private val MODULE_NAMES = arrayOf("ui", "data", "device", "shenqu", "mobileAct", "h5push")

    private val binderClasses = CopyOnWriteArrayList<Class<out JsBinder>>()

    /**
     * Registers the binders found beside the plugin's entry point. A second call for the same
     * plugin adds nothing.
     */
    fun initPlugin(plugin: Any) {
        val pkg = plugin.javaClass.`package`?.name ?: return
        for (module in MODULE_NAMES) {
            val name = "$pkg.$module\$\$Binder"
            try {
                val clazz = Class.forName(name, false, plugin.javaClass.classLoader)
                if (JsBinder::class.java.isAssignableFrom(clazz)) {
                    @Suppress("UNCHECKED_CAST")
                    if (binderClasses.addIfAbsent(clazz as Class<out JsBinder>)) {
                        Log.i(TAG, "initPlugin: added $name")
                    }
                }
            } catch (e: ClassNotFoundException) {
                // This plugin has no methods in that module.
            }
        }
    }

    /** New, injected instances of the registered binders of one module. */
    fun newBinders(moduleName: String): List<JsBinder> {
        val result = ArrayList<JsBinder>()
        for (clazz in binderClasses) {
            try {
                val binder = clazz.newInstance()
                if (moduleName == binder.moduleName) {
                    binder.inject()
                    result.add(binder)
                }
            } catch (e: Exception) {
                Log.e(TAG, "newBinders: cannot create $clazz", e)
            }
        }
        return result
    }
}
