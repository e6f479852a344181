/*
 * Assembles an IntroducePresenterImpl from three inputs: the activity, the IntroduceView and the
 * UserInfoRepo. The view and repository are resolved to instances when the presenter is built. The
 * activity stays wrapped in its provider, so fetching it is left to the presenter itself.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroducePresenterFactory implements Factory<IntroducePresenterImpl> {
    /**
     * Forwarded without calling get, so no activity is looked up while the presenter is being
     * built.
     */
    private final Provider<FragmentActivity> activityProvider;
    private final Provider<IntroduceView> uiProvider;
    private final Provider<UserInfoRepo> repoProvider;

    public IntroducePresenterFactory(Provider<FragmentActivity> activityProvider,
                                     Provider<IntroduceView> uiProvider,
                                     Provider<UserInfoRepo> repoProvider) {
        this.activityProvider = activityProvider;
        this.uiProvider = uiProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public IntroducePresenterImpl get() {
        return provideInstance(activityProvider, uiProvider, repoProvider);
    }

    public static IntroducePresenterImpl provideInstance(Provider<FragmentActivity> activityProvider, Provider<IntroduceView> uiProvider, Provider<UserInfoRepo> repoProvider) {
        // Each call creates a new presenter and asks the view and repository providers for a value
        // once each, left to right in argument order.
        return new IntroducePresenterImpl(activityProvider, uiProvider.get(), repoProvider.get());
    }

    public static IntroducePresenterFactory create(Provider<FragmentActivity> activityProvider, Provider<IntroduceView> uiProvider, Provider<UserInfoRepo> repoProvider) {
        return new IntroducePresenterFactory(activityProvider, uiProvider, repoProvider);
    }

    public static IntroducePresenterImpl newIntroducePresenterImpl(Provider<FragmentActivity> activity, IntroduceView ui, UserInfoRepo data) {
        return new IntroducePresenterImpl(activity, ui, data);
    }
}
