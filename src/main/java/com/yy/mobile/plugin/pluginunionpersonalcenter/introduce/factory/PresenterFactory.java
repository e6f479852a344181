/*
 * Supplies the IntroducePresenter interface by fetching an IntroducePresenterImpl from its
 * provider and passing it through IntroduceModule.presenter. Callers asking for the interface
 * receive whatever the module maps the implementation to.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory;

import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<IntroducePresenter> {
    private final IntroduceModule module;
    private final Provider<IntroducePresenterImpl> presenterImpl;

    public PresenterFactory(IntroduceModule module, Provider<IntroducePresenterImpl> presenterFactoryImpl) {
        this.module = module;
        this.presenterImpl = presenterFactoryImpl;
    }

    @Override
    public IntroducePresenter get() {
        return provideInstance(module, presenterImpl);
    }

    public static IntroducePresenter provideInstance(IntroduceModule module, Provider<IntroducePresenterImpl> presenterFactoryImpl) {
        // The implementation provider is asked again on every get; any reuse of one instance
        // depends on that provider, not on this class.
        return proxyPresenter(module, presenterFactoryImpl.get());
    }

    public static PresenterFactory create(IntroduceModule module, Provider<IntroducePresenterImpl> presenterFactoryImpl) {
        return new PresenterFactory(module, presenterFactoryImpl);
    }

    public static IntroducePresenter proxyPresenter(IntroduceModule instance, IntroducePresenterImpl presenterImpl) {
        // A null from the module aborts with a NullPointerException carrying this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.presenter(presenterImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
