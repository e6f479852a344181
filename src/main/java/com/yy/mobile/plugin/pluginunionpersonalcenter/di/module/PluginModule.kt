package com.yy.mobile.plugin.pluginunionpersonalcenter.di.module

import com.yy.mobile.di.mark.FragmentScope
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.IntroduceModule
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * PluginModule作用是为了装配IntroduceFragment
 */
@Module
interface PluginModule {
    /*
    这里与IntroduceFragment相关需要装配该ui所需的dependency
    这个FragmentScope需要和modules中包含的每个module对应
     */
    @FragmentScope
     @ContributesAndroidInjector(modules = arrayOf(IntroduceModule::class))
     abstract fun loginFragment(): IntroduceFragment
}
