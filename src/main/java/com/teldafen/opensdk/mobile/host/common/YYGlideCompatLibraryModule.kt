/*
 * Glide module that leaves builder options untouched and passes component registration to a
 * YYGlideLibraryModule instance, which is created lazily.
 */
package com.teldafen.opensdk.mobile.host.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.yy.mobile.util.DontProguardClass
import kotlin.LazyThreadSafetyMode

/**
 * 将组件注册委托给 YYGlideLibraryModule 的 Glide Module
 */
@DontProguardClass
class YYGlideCompatLibraryModule : GlideModule {

    /**
     * Created on first access, which happens in registerComponents; LazyThreadSafetyMode.NONE adds
     * no synchronization around creation.
     */
    private val actualModule by lazy(LazyThreadSafetyMode.NONE) { YYGlideLibraryModule() }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // do nothing
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Forwards the same context, Glide and registry unchanged.
        actualModule.registerComponents(context, glide, registry)
    }
}
