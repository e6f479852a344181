package com.heytap.abt.fragment_support

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * Themed lookups resolve against the platform base theme unless the theme is changed later.
 */
class PluginContextCombineHost(private val base: Context):ContextThemeWrapper(base, android.R.style.Theme){
    companion object{
        /**
         * Changes the plugin's AssetManager in place, so every holder of pluginContext.resources
         * also resolves host resources afterwards.
         */
        fun combine(pluginContext: Context, hostContext: Context): Context {
            val res = pluginContext.resources
            val am = res.assets
            // Add the host APK to the plugin's asset paths
            ReflectionHelper.reflectObject(am).method("addAssetPath", String::class.java)
                    .call(hostContext.applicationContext.applicationInfo.sourceDir)
            val phc = PluginContextCombineHost(pluginContext)
            // Store the combined context in RePlugin's static field
            JavaReflector.forName("com.qihoo360.replugin.e").field("a").set(phc)
            return phc
        }
    }
}
