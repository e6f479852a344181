/*
 * Root Dagger component of the plugin, singleton-scoped, combining Android injector support with
 * PluginModule; inject fills the injected members of PluginEntryPoint.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di.component

import android.app.Application

import com.yy.mobile.di.android.AndroidInjectorModule
import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint
import com.yy.mobile.plugin.pluginunionpersonalcenter.di.module.PluginModule

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * 对应插件工程的component
 */
@Singleton
@Component(
    modules = [AndroidInjectorModule::class,
        PluginModule::class]
)
interface PluginComponent {
    fun inject(pluginEntryPoint: PluginEntryPoint)

    @Component.Builder
    interface Builder {
        fun build(): PluginComponent
        // Application reaches the graph only through this method, so it must be called before
        // build, which fails when a bound instance is missing.
        @BindsInstance
        fun application(application: Application): Builder
    }
}
