/*
 * Collects class names of AppInitializer implementations, ignoring null and duplicates. It creates
 * and initializes them in registration order, and releaseAll destroys the instances created so
 * far.
 */
package com.heytap.abt.interactive

/**
 * 注册启动类
 */
object AppRegistry {
    val classNames: MutableList<String> = ArrayList()
    private val instances: MutableList<AppInitializer> = ArrayList()

    fun addClassName(className: String?) {
        if (className != null && !classNames.contains(className)) {
            classNames.add(className)
        }
    }

    fun initAll() {
        for (s: String in classNames) {
            // Needs a public no-arg constructor. A class that is not an AppInitializer throws
            // ClassCastException, and earlier instances stay initialized.
            val initializer = Class.forName(s).newInstance() as AppInitializer
            instances.add(initializer)
            initializer.init()
        }
    }

    fun releaseAll() {
        for (initializer in instances) {
            initializer.destroy()
        }
        instances.clear()
    }

}
