/*
 * Supplies the FragmentActivity for the introduce screen. It pulls an IntroduceFragment from its
 * provider and hands it to IntroduceModule.context. The instance get, the static provideInstance
 * and proxyContext form one chain, and create is the construction entry point.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ContextFactory implements Factory<FragmentActivity> {
    private final IntroduceModule module;
    private final Provider<IntroduceFragment> fragmentProvider;

    public ContextFactory(IntroduceModule module, Provider<IntroduceFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    @Nullable
    public FragmentActivity get() {
        return provideInstance(module, fragmentProvider);
    }

    @Nullable
    public static FragmentActivity provideInstance(IntroduceModule module, Provider<IntroduceFragment> fragmentProvider) {
        // A fragment is requested from the provider on every call; nothing is cached here.
        return proxyContext(module, fragmentProvider.get());
    }

    public static ContextFactory create(IntroduceModule module, Provider<IntroduceFragment> fragmentProvider) {
        return new ContextFactory(module, fragmentProvider);
    }

    /**
     * Unlike the sibling factories, no null check wraps the module call, so a null activity passes
     * straight out of get.
     */
    @Nullable
    public static FragmentActivity proxyContext(IntroduceModule instance, IntroduceFragment fragment) {
        return instance.context(fragment);
    }
}
