/*
 * Supplies UserInfoCore by asking IntroduceModule.userCore, with no further inputs;
 * ProfileUserInfoRepoFactory consumes this type through a provider.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory;

import com.garvato.core.user.UserInfoCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserCoreFactory implements Factory<UserInfoCore> {
    private final IntroduceModule module;

    public UserCoreFactory(IntroduceModule module) {
        this.module = module;
    }

    @Override
    public UserInfoCore get() {
        return provideInstance(module);
    }

    public static UserInfoCore provideInstance(IntroduceModule module) {
        return proxyUserCore(module);
    }

    public static UserCoreFactory create(IntroduceModule module) {
        return new UserCoreFactory(module);
    }

    public static UserInfoCore proxyUserCore(IntroduceModule instance) {
        // The module is queried on every get, and a null result throws a NullPointerException with
        // this message rather than being returned.
        return Preconditions.checkNotNull(instance.userCore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
