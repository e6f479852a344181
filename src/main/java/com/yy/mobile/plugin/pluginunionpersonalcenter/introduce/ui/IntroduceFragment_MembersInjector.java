/*
 * Fills IntroduceFragment's presenter field from a presenter provider. injectMembers fetches a
 * presenter and hands it to injectPresenter, which writes the field directly.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui;

import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroduceFragment_MembersInjector implements MembersInjector<IntroduceFragment> {
    private final Provider<IntroducePresenter> presenterProvider;

    public IntroduceFragment_MembersInjector(Provider<IntroducePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntroduceFragment> create(Provider<IntroducePresenter> presenterProvider) {
        return new IntroduceFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IntroduceFragment fragment) {
        injectPresenter(fragment, presenterProvider.get());
    }

    public static void injectPresenter(IntroduceFragment fragment, IntroducePresenter presenter) {
        // Direct assignment requires the field to stay visible to this package; a second injection
        // simply overwrites the previous presenter.
        fragment.presenter = presenter;
    }
}
