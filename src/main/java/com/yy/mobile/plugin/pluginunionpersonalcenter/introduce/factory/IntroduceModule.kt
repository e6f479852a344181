/*
 * Supplies the bindings used when IntroduceFragment is injected: the fragment itself serves as the
 * view, the presenter and repository interfaces map to their implementations, and the user core
 * comes from CoreManagerBase. Each binding is fragment-scoped, so it is built once per injected
 * fragment and then reused.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.di.mark.FragmentScope
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.ProfileUserInfoRepo
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenterImpl
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView
import com.garvato.core.CoreManagerBase
import com.garvato.core.user.UserInfoCore

import dagger.Module
import dagger.Provides

import org.jetbrains.annotations.Nullable

@Module
class IntroduceModule {
    /**
     * fragment.activity is null while the fragment is detached, which is why this binding is
     * nullable; being scoped, the first value resolved is the one kept.
     */
    @Nullable
    @FragmentScope
    @Provides
    fun context(fragment: IntroduceFragment): FragmentActivity? = fragment.activity

    @FragmentScope
    @Provides
    fun ui(impl: IntroduceFragment): IntroduceView = impl

    @FragmentScope
    @Provides
    fun presenter(impl: IntroducePresenterImpl): IntroducePresenter = impl

    @FragmentScope
    @Provides
    fun repo(impl: ProfileUserInfoRepo): UserInfoRepo = impl

    @FragmentScope
    @Provides
    fun userCore(): UserInfoCore = CoreManagerBase.getUserCore()
}
