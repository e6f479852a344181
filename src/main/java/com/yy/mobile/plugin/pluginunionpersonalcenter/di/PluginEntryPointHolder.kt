/*
 * Exposes one shared DispatchingInjector that returns PluginEntryPoint.INSTANCE as its injector;
 * the private constructor leaves the instance field as its only object.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di

import com.yy.mobile.di.DispatchingInjector
import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint

class PluginEntryPointHolder private constructor(): DispatchingInjector() {
    companion object {
        @JvmField
        val instance = PluginEntryPointHolder()
    }

    override fun getInjector(): Any = PluginEntryPoint.INSTANCE
}
