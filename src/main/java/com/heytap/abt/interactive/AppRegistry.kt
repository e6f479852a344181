package com.heytap.abt.interactive

/**
 * 注册启动类
 */
object AppRegistry {
    val classNames: MutableList<String> = ArrayList()

    fun addClassName(className: String?) {
        if (className != null && !classNames.contains(className)) {
            classNames.add(className)
        }
    }

    /**
     * Each class is created by reflection; a missing class or one that is not an AppInitializer
     * throws and skips the rest.
     */
    fun initAll() {
        for (s: String in classNames) {
            (Class.forName(s).newInstance() as AppInitializer).init()
        }
    }

    fun releaseAll() {
        for (s: String in classNames) {
            (Class.forName(s).newInstance() as AppInitializer).destroy()
        }
    }

}
