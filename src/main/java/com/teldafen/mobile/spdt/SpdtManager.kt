/*
 * Creates objects by reflection from factory classes found by name, and forwards color, drawable
 * and string lookups to one skin manager. A factory's name is the requested class name plus
 * _SpdtFactory. It is looked up in a shared cache, built with its no-argument constructor on a
 * miss, and then asked to create the object. The flavor object is made once, lazily, through the
 * same path.
 */
package com.teldafen.mobile.spdt

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import com.teldafen.mobile.spdt.skin.SkinContext
import com.teldafen.mobile.spdt.skin.SpdtSkinInitializer
import com.teldafen.mobile.spdt.skin.core.SkinManager
import com.teldafen.mobile.spdt.skin.core.SkinResourceHook

class SpdtManager private constructor() : SpdtSkinInitializer {

    /**
     * There is only one instance, the companion's instance field, so every caller shares this skin
     * manager's state.
     */
    private val skinManager = SkinManager()

    companion object {
        @JvmField
        val instance = SpdtManager()

        // Returns the shared companion cache whatever manager is passed.
        @JvmStatic
        private fun getCache(manager:SpdtManager) =cache

        @JvmStatic
        fun inject(obj: Any) {
            // For an object of class a.B, this loads a.B-SpdtInjector and invokes its static
            // inject method, whose parameter must be exactly obj's runtime class. A missing class
            // or method, or an exception inside inject, becomes a SpdtException.
            val s = "${obj.javaClass.name}-SpdtInjector"
            try {
                Class.forName(s)
                .getMethod("inject", obj::class.java).invoke(null, obj)
            } catch (e: Exception) {
                throw SpdtException("Could not Spdt#inject the object '${obj}' because '$s' is invalid.", e)
            }
        }


        @JvmStatic
        fun <Spdt : Any> createSpdt(spdtCls: Class<Spdt>): Spdt {
            // For example, class a.B maps to the factory "a.B_SpdtFactory", which is built once by
            // reflection and then served from the cache until evicted.
            val s = "${spdtCls.name}_SpdtFactory"
            try {
                // A hit skips class loading, while a miss builds the factory and caches it for the
                // following calls.
                var b = getCache(instance)[s] as SpdtFactory<Spdt>?
                if (b == null) {
                    b = Class.forName(s).newInstance() as SpdtFactory<Spdt>
                    getCache(instance).put(s, b)
                }

                val factory = b ?: throw SpdtException("The method getOrNew('$s') return null.")
                return factory.create()
                        ?: throw SpdtException("The create() method in '$s' return null.")
            } catch (e: Exception) {
                // Every failure here, including the SpdtExceptions thrown above, is wrapped once
                // more, so the detailed message sits in the cause.
                throw SpdtException("Could not initialize the Spdt class '${spdtCls}'", e)
            }
        }

        @JvmStatic
        fun <Spdt : Any> createSpdtOrNull(spdtCls: Class<Spdt>): Spdt? {
            val s = "${spdtCls.name}_SpdtFactory"
            // This uses the same lookup and caching as createSpdt, but a missing factory, a
            // failing factory or a null from create() all give null.
            return try {
                var b = getCache(instance)[s] as SpdtFactory<Spdt>?
                if (b == null) {
                    b = Class.forName(s).newInstance() as SpdtFactory<Spdt>
                    getCache(instance).put(s, b)
                }
                b?.create()
            } catch (e: Exception) {
                null
            }
        }


        @JvmStatic
        fun getFlavor() = instance.getCurrent()

        @JvmStatic
        fun resolveDrawable (@DrawableRes resId: Int) =instance.getDrawable(resId)

        @JvmStatic
        fun resolveColor (@ColorRes resId: Int) =instance.getColor(resId)

        // Without args the string is returned as is, so a literal % is left alone; "%d items" with
        // 3 gives "3 items".
        @JvmStatic
        fun formatString (@StringRes resId: Int, vararg args: Any) =if(args.isEmpty())instance.getString(resId) else String.format(instance.getString(resId),*args)


        // If creation throws, the lazy caches nothing and the next getFlavor call tries again.
        private val flavorLazy = lazy { createSpdt(SpdtFlavor::class.java) }
        // The cache holds at most 100 factories keyed by factory class name; the least recently
        // used one is evicted and rebuilt when next requested.
        private val cache: LruCache<String, SpdtFactory<*>> = LruCache(100)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Spdt : Any> getOrNew(s: String, function: () -> SpdtFactory<Spdt>): SpdtFactory<Spdt> {
        var b = getCache(this)[s] as SpdtFactory<Spdt>?
        if (b == null) {
            b = function()
            getCache(instance).put(s, b)
        }
        return b
    }


    private fun getCurrent(): SpdtFlavor {
        return flavorLazy.value
    }

    override fun initialize(app: Application, function: ((SkinContext) -> Unit)?): SkinResourceHook {
        return skinManager.initialize(app, function)
    }

    override fun getColor(@ColorRes resId: Int): Int {
        return skinManager.getColor(resId)
    }

    override fun getColor(context: Context, @ColorRes resId: Int): Int {
        return skinManager.getColor(context, resId)
    }

    override fun getColorStateList(@ColorRes resId: Int): ColorStateList {
        return skinManager.getColorStateList(resId)
    }

    override fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList {
        return skinManager.getColorStateList(context, resId)
    }

    override fun getDrawable(@DrawableRes resId: Int): Drawable {
        return skinManager.getDrawable(resId)
    }

    override fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable {
        return skinManager.getDrawable(context, resId)
    }

    override fun getString(@StringRes resId: Int): String {
        return skinManager.getString(resId)
    }

    override fun getString(context: Context, @StringRes resId: Int): String {
        return skinManager.getString(context, resId)
    }

    override fun initializeDefault(app: Application): SkinResourceHook {
        return skinManager.initializeDefault(app)
    }

}
