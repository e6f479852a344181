/*
 * Dagger component for the plugin. builder() returns a Builder that requires an Application, and
 * inject sets PluginEntryPoint.fragmentInjector to a DispatchingAndroidInjector whose map holds a
 * single entry: IntroduceFragment mapped to a provider of subcomponent builders. When asked to
 * inject an IntroduceFragment, that injector gets a fresh IntroduceFragmentSubcomponentBuilder,
 * seeds it with the fragment, builds an IntroduceFragmentSubcomponentImpl and uses it to set the
 * fragment's presenter. Each subcomponent wires the activity, view, user core, repo and presenter
 * through IntroduceModule, and DoubleCheck caches each one. The Application is checked by the
 * builder but not stored by the component.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di.component;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPointMembersInjector;
import com.yy.mobile.plugin.pluginunionpersonalcenter.di.module.FragmentBindingModule.IntroduceFragmentSubcomponent;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.ContextFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.IntroduceModule;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.PresenterFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.RepoFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.UiFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.UserCoreFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.ProfileUserInfoRepoFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenterFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment_MembersInjector;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView;
import com.garvato.core.user.UserInfoCore;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerPersonalCenterComponent implements PluginComponent {
  /**
   * get returns a new builder every time, so each injected fragment gets its own subcomponent and
   * its own cached objects.
   */
  private Provider<IntroduceFragmentSubcomponent.IntroduceFragmentSubcomponentFactory> introduceFragmentProvider;

  private DaggerPersonalCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static PluginComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // The raw Provider cast is needed because generic invariance stops a provider of the concrete
    // factory type from being used as a provider of the wildcard factory type.
    return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(IntroduceFragment.class, (Provider) introduceFragmentProvider);
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Builds a new dispatching injector on each call; injectPluginEntryPoint is its only caller.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.introduceFragmentProvider = new Provider<IntroduceFragmentSubcomponent.IntroduceFragmentSubcomponentFactory>() {
      @Override
      public IntroduceFragmentSubcomponent.IntroduceFragmentSubcomponentFactory get() {
        return new IntroduceFragmentSubcomponentBuilder();
      }
    };
  }

  @Override
  public void inject(PluginEntryPoint tracerEntryPoint) {
    injectPluginEntryPoint(tracerEntryPoint);
  }

  private PluginEntryPoint injectPluginEntryPoint(PluginEntryPoint instance) {
    // Because the injector is built here and not cached, every inject call gives the entry point a
    // fresh DispatchingAndroidInjector.
    PluginEntryPointMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  private final class IntroduceFragmentSubcomponentBuilder extends IntroduceFragmentSubcomponent.IntroduceFragmentSubcomponentFactory {
    private IntroduceModule introduceModule;

    private IntroduceFragment introduceFragment;

    @Override
    public IntroduceFragmentSubcomponent build() {
      // Nothing in this builder sets the module, so a default IntroduceModule is used.
      if (introduceModule == null) {
        this.introduceModule = new IntroduceModule();
      }
      // seedInstance must run first, and the dispatching injector calls it before build. Calling
      // build without a seed throws IllegalStateException naming IntroduceFragment.
      if (introduceFragment == null) {
        throw new IllegalStateException(IntroduceFragment.class.getCanonicalName() + " must be set");
      }
      return new IntroduceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IntroduceFragment instance) {
      // A null fragment throws here instead of failing later in build.
      this.introduceFragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class IntroduceFragmentSubcomponentImpl implements IntroduceFragmentSubcomponent {
    private Provider<IntroduceFragment> introduceFragmentProvider;

    private Provider<FragmentActivity> fragmentActivityProvider;

    private Provider<IntroduceView> presenterViewProvider;

    private Provider<UserInfoCore> userProvider;

    private ProfileUserInfoRepoFactory userInfoModel;

    private Provider<UserInfoRepo> userInfoRepoProvider;

    private IntroducePresenterFactory presenterFactory;

    private Provider<IntroducePresenter> presenterProvider;

    private IntroduceFragmentSubcomponentImpl(IntroduceFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final IntroduceFragmentSubcomponentBuilder builder) {
      // Wraps the seeded fragment so that every get returns that same instance.
      this.introduceFragmentProvider = InstanceFactory.create(builder.introduceFragment);
      // Each provider is created after the ones it depends on: fragment, then activity and view,
      // then user core, repo and presenter. Reordering would pass still-null fields into the
      // factories.
      this.fragmentActivityProvider = DoubleCheck.provider(ContextFactory.create(builder.introduceModule, introduceFragmentProvider));
      this.presenterViewProvider = DoubleCheck.provider(UiFactory.create(builder.introduceModule, introduceFragmentProvider));
      this.userProvider = DoubleCheck.provider(UserCoreFactory.create(builder.introduceModule));
      this.userInfoModel = ProfileUserInfoRepoFactory.create(userProvider);
      this.userInfoRepoProvider = DoubleCheck.provider(RepoFactory.create(builder.introduceModule, userInfoModel));
      this.presenterFactory = IntroducePresenterFactory.create(fragmentActivityProvider, presenterViewProvider, userInfoRepoProvider);
      // Because of DoubleCheck, repeated inject calls on one subcomponent get the same presenter.
      this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(builder.introduceModule, presenterFactory));
    }

    @Override
    public void inject(IntroduceFragment fragment) {
      injectIntroduceFragment(fragment);
    }

    private IntroduceFragment injectIntroduceFragment(IntroduceFragment instance) {
      // The first get builds the whole chain: activity, view, user core, repo and then the
      // presenter.
      IntroduceFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  private static final class Builder implements PluginComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application throws at once.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public PluginComponent build() {
      // build throws IllegalStateException if application was never supplied.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalCenterComponent(this);
    }
  }
}
