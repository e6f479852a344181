/*
 * Builds a new ProfileUserInfoRepo around a UserInfoCore on every request. get and provideInstance
 * fetch the core from the provider first, while newProfileUserInfoRepo takes a core directly.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model;

import com.garvato.core.user.UserInfoCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUserInfoRepoFactory implements Factory<ProfileUserInfoRepo> {
    private final Provider<UserInfoCore> userCoreProvider;

    public ProfileUserInfoRepoFactory(Provider<UserInfoCore> userCoreProvider) {
        this.userCoreProvider = userCoreProvider;
    }

    @Override
    public ProfileUserInfoRepo get() {
        return provideInstance(userCoreProvider);
    }

    public static ProfileUserInfoRepo provideInstance(Provider<UserInfoCore> userCoreProvider) {
        // The core is resolved before construction, and a fresh repository is made each call with
        // no null check on the core.
        return new ProfileUserInfoRepo(userCoreProvider.get());
    }

    public static ProfileUserInfoRepoFactory create(Provider<UserInfoCore> userCoreProvider) {
        return new ProfileUserInfoRepoFactory(userCoreProvider);
    }

    public static ProfileUserInfoRepo newProfileUserInfoRepo(UserInfoCore userCore) {
        return new ProfileUserInfoRepo(userCore);
    }
}
