/*
 * Bindings for the subcomponent of one IntroduceFragment. The fragment serves as the view and as
 * the source of the activity. Concrete presenter and repository classes are bound to their
 * interfaces, and the user cache comes from the core manager. Each binding is created at most once
 * per fragment scope.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di

import androidx.fragment.app.FragmentActivity
import com.yy.mobile.di.mark.FragmentScope
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.ProfileUserInfoRepo
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenterImpl
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView
import com.garvato.core.CoreManagerBase
import com.garvato.core.user.UserInfoCache
import dagger.Module
import dagger.Provides

@Module
class IntroduceFragmentModule {

    /**
     * Returns null if the fragment is not attached when first requested, and that scoped result is
     * kept for the subcomponent's life.
     */
    @FragmentScope
    @Provides
    fun provideActivity(fragment: IntroduceFragment): FragmentActivity? {
        return fragment.activity
    }

    @FragmentScope
    @Provides
    fun provideView(impl: IntroduceFragment): IntroduceView {
        return impl
    }

    /**
     * Dagger must be able to build IntroducePresenterImpl itself to satisfy this binding.
     */
    @FragmentScope
    @Provides
    fun providePresenter(impl: IntroducePresenterImpl): IntroducePresenter = impl

    @FragmentScope
    @Provides
    fun provideUserInfoRepo(impl: ProfileUserInfoRepo): UserInfoRepo = impl

    /**
     * Read once per fragment scope and reused afterwards.
     */
    @FragmentScope
    @Provides
    fun provideUserCore(): UserInfoCache = CoreManagerBase.getUserCore()
}
