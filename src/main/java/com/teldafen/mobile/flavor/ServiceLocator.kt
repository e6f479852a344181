/*
 * Hands out one shared implementation per requested interface, built on first use by a factory
 * class found by name, and passes skin lookups to SpdtManager's shared instance. ofOrNull reads
 * the map without a lock first, then takes the lock and reads again, so only one create result is
 * ever stored per class. of and currentFlavor turn a missing implementation into an SpdtException.
 */
package com.teldafen.mobile.flavor

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtException
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import com.teldafen.mobile.spdt.skin.SkinContext
import com.teldafen.mobile.spdt.skin.core.SkinResourceHook
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation of an @SpdtExpect interface for the current flavor: the generated
 * factory `<interface>_SpdtFactory` (same package) makes it once, and the same instance is handed
 * out afterwards. Resource lookups go through the skin of SpdtManager.
 */
object ServiceLocator {

    /** Marks a looked-up interface whose factory gave nothing. */
    private val NONE = Any()

    /**
     * Holds the made instance or NONE, so a class with no factory, or whose factory returned null,
     * is not looked up again.
     */
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun currentFlavor(): SpdtFlavor = of(SpdtFlavor::class.java)

    @JvmStatic
    fun <T : Any> of(cls: Class<T>): T =
        ofOrNull(cls) ?: throw SpdtException("No implementation of ${cls.name} for this flavor")

    @JvmStatic
    fun <T : Any> ofOrNull(cls: Class<T>): T? {
        // Two threads asking for the same class at once both miss here, but only the first one
        // into the lock calls create; the second finds its result on the inner read.
        val found = instances[cls] ?: synchronized(instances) {
            instances[cls] ?: (create(cls) ?: NONE).also { instances[cls] = it }
        }
        // NONE becomes null; cls.cast checks at run time that the stored object really is a T.
        return if (found === NONE) null else cls.cast(found)
    }

    private fun <T : Any> create(cls: Class<T>): T? {
        // For an interface com.x.Foo the class looked up is com.x.Foo_SpdtFactory.
        val name = cls.name + "_SpdtFactory"
        val factoryClass = try {
            // Loaded through the interface's own class loader and initialized; only
            // ClassNotFoundException becomes null, and other reflection errors propagate to the
            // caller.
            Class.forName(name, true, cls.classLoader)
        } catch (e: ClassNotFoundException) {
            return null
        }
        // The factory needs an accessible no-arg constructor; the generic cast is unchecked, so a
        // wrong product type shows up only when cls.cast fails in ofOrNull.
        @Suppress("UNCHECKED_CAST")
        val factory = factoryClass.getDeclaredConstructor().newInstance() as SpdtFactory<T>
        return factory.create()
    }

    /**
     * These three lookups take no Context and read through SpdtManager's shared instance.
     */
    @JvmStatic
    fun string(@StringRes resId: Int): String = SpdtManager.instance.getString(resId)

    @JvmStatic
    fun color(@ColorRes resId: Int): Int = SpdtManager.instance.getColor(resId)

    @JvmStatic
    fun drawable(@DrawableRes resId: Int): Drawable = SpdtManager.instance.getDrawable(resId)

    @JvmStatic
    fun applySkin(app: Application, configure: (SkinContext.() -> Unit)?): SkinResourceHook =
        SpdtManager.instance.initialize(app, configure)
}
