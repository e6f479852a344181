/*
 * Supplies the UserInfoRepo binding by taking a ProfileUserInfoRepo from its provider and passing
 * it through IntroduceModule.repo, which maps the concrete repository onto the interface.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory;

import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.ProfileUserInfoRepo;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoFactory implements Factory<UserInfoRepo> {
    private final IntroduceModule module;
    private final Provider<ProfileUserInfoRepo> repoProvider;

    public RepoFactory(IntroduceModule module, Provider<ProfileUserInfoRepo> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    @Override
    public UserInfoRepo get() {
        return provideInstance(module, repoProvider);
    }

    public static UserInfoRepo provideInstance(IntroduceModule module, Provider<ProfileUserInfoRepo> repoProvider) {
        // A repository is requested from the provider on each call, so this class holds no
        // instance of its own.
        return proxyRepo(module, repoProvider.get());
    }

    public static RepoFactory create(IntroduceModule module, Provider<ProfileUserInfoRepo> repoProvider) {
        return new RepoFactory(module, repoProvider);
    }

    public static UserInfoRepo proxyRepo(IntroduceModule instance, ProfileUserInfoRepo repo) {
        // If the module yields null, checkNotNull throws a NullPointerException with this message,
        // so get never returns null.
        return Preconditions.checkNotNull(instance.repo(repo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
