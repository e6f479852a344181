/*
 * Dagger module that makes Dagger generate a fragment-scoped subcomponent injector for
 * IntroduceFragment, configured by the introduce package's module.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di.module

import com.yy.mobile.di.mark.FragmentScope
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface IntroduceFragmentModule {

    /**
     * Fully qualified because that module shares this module's simple name.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule::class])
    fun contributeIntroduceFragment(): IntroduceFragment
}
