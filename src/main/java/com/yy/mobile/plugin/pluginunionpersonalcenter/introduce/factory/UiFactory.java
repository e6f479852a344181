/*
 * Resolves the IntroduceView for the introduce screen. Each get pulls the current
 * IntroduceFragment from its provider, runs it through IntroduceModule.ui and checks the result
 * for null.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory;

import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the IntroduceFragment into its IntroduceView view through IntroduceModule.ui.
 */
public final class UiFactory implements Factory<IntroduceView> {
    private final IntroduceModule module;
    private final Provider<IntroduceFragment> fragmentProvider;

    public UiFactory(IntroduceModule module, Provider<IntroduceFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public IntroduceView get() {
        return provideInstance(module, fragmentProvider);
    }

    public static IntroduceView provideInstance(IntroduceModule module, Provider<IntroduceFragment> fragmentProvider) {
        // The fragment is fetched anew per call, so the view returned reflects whatever fragment
        // the provider holds at that moment.
        return proxyUi(module, fragmentProvider.get());
    }

    public static UiFactory create(IntroduceModule module, Provider<IntroduceFragment> fragmentProvider) {
        return new UiFactory(module, fragmentProvider);
    }

    public static IntroduceView proxyUi(IntroduceModule instance, IntroduceFragment fragment) {
        // A null view from the module raises a NullPointerException with this message, so callers
        // of get never receive null.
        return Preconditions.checkNotNull(instance.ui(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
