/*
 * Keeps the registered skin factories, the global-skin flag and the logger for one Application.
 * getFactoryRegistry hands out a function that reads the live factory list, and its type matches
 * SpdtFactoryDelegate's constructor, so a delegate sees factories added or removed later.
 */
package com.teldafen.mobile.spdt.skin.core

import android.app.Application
import android.content.Context
import android.util.Log
import com.teldafen.mobile.spdt.skin.SkinContext
import com.teldafen.mobile.spdt.skin.SkinFactoryRegistry
import com.teldafen.mobile.spdt.skin.factory.SkinFactory
import com.teldafen.mobile.spdt.skin.log.SkinLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The skin settings of the running app: its factories, whether every activity is skinned, and
 * the logger (debug lines only while debug is on).
 */
class SpdtContext(private val app: Application, private var globalSkin: Boolean) : SkinContext, SkinFactoryRegistry {

    /**
     * Copy-on-write, so a delegate iterating during inflation sees a stable snapshot while
     * factories are added or removed.
     */
    private val factories = CopyOnWriteArrayList<SkinFactory>()
    private var debug = false

    private var logger: SkinLogger = object : SkinLogger {
        override fun info(tag: String, msg: Any?) {
            Log.i(tag, msg.toString())
        }

        override fun error(tag: String, msg: Any?) {
            Log.e(tag, msg.toString())
        }

        override fun debug(tag: String, msg: Any?) {
            if (debug) Log.d(tag, msg.toString())
        }
    }

    fun getContext(): Context = app

    fun getFactoryRegistry(): () -> List<SkinFactory> = { factories }

    override fun isGlobalSkin(): Boolean = globalSkin

    /**
     * Another name for the same flag that isGlobalSkin reads and the constructor sets.
     */
    override var allActivityEnable: Boolean
        get() = globalSkin
        set(value) {
            globalSkin = value
        }

    override fun getApplication(): Application = app

    override fun setDebug(enable: Boolean) {
        debug = enable
    }

    override fun setLogger(logger: SkinLogger) {
        this.logger = logger
    }

    override fun getLogger(): SkinLogger = logger

    override fun addFactories(vararg factories: SkinFactory) {
        factories.forEach { addFactory(it) }
    }

    override fun configure(block: SkinFactoryRegistry.() -> Unit) {
        block()
    }

    override fun addFactory(factory: SkinFactory) {
        // Order matters, since the first factory to return a view wins; a factory already present
        // by equals keeps its first place and is not added twice.
        if (!factories.contains(factory)) factories.add(factory)
    }

    override fun removeFactory(factory: SkinFactory) {
        factories.remove(factory)
    }
}
