/*
 * Dagger singleton component that installs the injector module and the IntroduceFragment injector
 * binding, receives the Application when built and injects into PluginEntryPoint.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di.component

import android.app.Application
import com.yy.mobile.di.module.InjectorModule
import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint
import com.yy.mobile.plugin.pluginunionpersonalcenter.di.module.IntroduceFragmentModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [InjectorModule::class, IntroduceFragmentModule::class])
interface PersonalCenterComponent {

    fun injectEntryPoint(app: PluginEntryPoint)

    @Component.Builder
    interface Builder {
        // Required before build(): Dagger's generated builder throws if this instance is never
        // supplied.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): PersonalCenterComponent
    }
}
