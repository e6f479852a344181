/*
 * Builds the personal-center dependency graph: builder() returns an ApplicationBuilder, which
 * needs an Application before createComponent() returns a component. injectEntryPoint gives the
 * PluginEntryPoint a DispatchingAndroidInjector whose map sends IntroduceFragment to a provider of
 * fresh subcomponent builders. When a fragment is injected, that builder is seeded with the
 * fragment and built into an IntroduceSubcomponentImpl. The impl wires activity, view, user info,
 * repo and presenter providers, then sets the fragment's presenter. Each injection therefore gets
 * its own subcomponent and its own set of cached objects.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.component;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule_ProvideActivityFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule_ProvidePresenterFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule_ProvideUserInfoFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule_ProvideUserInfoRepoFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule_ProvideViewFactory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.di.module.IntroduceModule;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoModel;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter_Factory;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment_MembersInjector;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView;
import com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPointMembersInjector;
import com.garvato.core.user.UserInfoCache;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerPersonalCenterComponent implements PersonalCenterComponent {
  /**
   * Hands out a new IntroduceSubcomponentBuilder on every get(), so no builder state carries over
   * between fragment injections.
   */
  private Provider<IntroduceModule.IntroduceSubcomponent.IntroduceSubcomponentBuilderBase> introduceSubcomponentBuilderProvider;

  private DaggerPersonalCenterComponent(ApplicationBuilder applicationBuilder) {

    initialize(applicationBuilder);
  }

  public static PersonalCenterComponent.Builder builder() {
    return new ApplicationBuilder();
  }

  /**
   * A one-entry map keyed by IntroduceFragment.class. The raw Provider cast is needed because
   * Provider is invariant, so a Provider of the builder type cannot be assigned to a Provider of
   * AndroidInjector.Factory without it.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
    return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(IntroduceFragment.class, (Provider) introduceSubcomponentBuilderProvider);
  }

  /**
   * Dispatching injectors look up the target's exact class in this map, so only IntroduceFragment
   * instances can be injected through it. A new map and a new injector are made on each call.
   */
  private DispatchingAndroidInjector<Fragment> createFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
  }

  private void initialize(final ApplicationBuilder applicationBuilder) {
    this.introduceSubcomponentBuilderProvider = new Provider<IntroduceModule.IntroduceSubcomponent.IntroduceSubcomponentBuilderBase>() {
      @Override
      public IntroduceModule.IntroduceSubcomponent.IntroduceSubcomponentBuilderBase get() {
        return new IntroduceSubcomponentBuilder();
      }
    };
  }

  @Override
  public void injectEntryPoint(PluginEntryPoint pluginEntryPoint) {
    attachInjector(pluginEntryPoint);
  }

  private PluginEntryPoint attachInjector(PluginEntryPoint instance) {
    PluginEntryPointMembersInjector.injectFragmentInjector(instance, createFragmentInjector());
    return instance;
  }

  private final class IntroduceSubcomponentImpl implements IntroduceModule.IntroduceSubcomponent {
    private Provider<FragmentActivity> activityProvider;

    private Provider<IntroduceView> viewProvider;

    private Provider<UserInfoCache> userInfoProvider;

    private UserInfoModel userInfoModel;

    private Provider<UserInfoRepo> userInfoRepoProvider;

    private IntroducePresenter_Factory presenter;

    private Provider<IntroducePresenter> presenterProvider;

    private IntroduceSubcomponentImpl(IntroduceSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Provider<IntroduceFragment> fragmentProvider;

    /**
     * Order matters because each provider is built from the ones set before it. fragmentProvider
     * must come first and the presenter provider last; moving a line earlier would pass in a
     * provider that is still null.
     */
    private void initialize(final IntroduceSubcomponentBuilder builder) {
      this.fragmentProvider = InstanceFactory.create(builder.introduceFragment);

      // DoubleCheck caches the result of the first get() and reuses it, so the activity, view,
      // user info, repo and presenter are each single instances within this subcomponent.
      this.activityProvider = DoubleCheck.provider(IntroduceFragmentModule_ProvideActivityFactory.provideActivity(builder.introduceModule, fragmentProvider));

      this.viewProvider = DoubleCheck.provider(IntroduceFragmentModule_ProvideViewFactory.provideView(builder.introduceModule, fragmentProvider));

      this.userInfoProvider = DoubleCheck.provider(IntroduceFragmentModule_ProvideUserInfoFactory.provideUserInfo(builder.introduceModule));

      // Not wrapped in DoubleCheck; in this code it serves only as the input to the user info repo
      // provider below.
      this.userInfoModel = UserInfoModel.create(userInfoProvider);

      this.userInfoRepoProvider = DoubleCheck.provider(IntroduceFragmentModule_ProvideUserInfoRepoFactory.provideUserInfoRepo(builder.introduceModule, userInfoModel));

      this.presenter = IntroducePresenter_Factory.create(activityProvider, viewProvider, userInfoRepoProvider);

      this.presenterProvider = DoubleCheck.provider(IntroduceFragmentModule_ProvidePresenterFactory.providePresenter(builder.introduceModule, presenter));
    }

    @Override
    public void inject(IntroduceFragment introduceFragment) {
      injectIntroduceFragment(introduceFragment);
    }

    /**
     * The first get() builds and caches the presenter, so a second inject through the same
     * subcomponent hands the fragment that same presenter.
     */
    private IntroduceFragment injectIntroduceFragment(IntroduceFragment instance) {
      IntroduceFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  private final class IntroduceSubcomponentBuilder extends IntroduceModule.IntroduceSubcomponent.IntroduceSubcomponentBuilderBase {
    private IntroduceFragmentModule introduceModule;

    private IntroduceFragment introduceFragment;

    @Override
    public void seedInstance(IntroduceFragment instance) {
      seedFragment(instance);
    }

    /**
     * Normally reached through AndroidInjector.Builder.create, which calls seedInstance before
     * build().
     */
    @Override
    public IntroduceModule.IntroduceSubcomponent build() {
      // No setter exists for the module, so a default IntroduceFragmentModule is always created
      // here.
      if (introduceModule == null) {
        this.introduceModule = new IntroduceFragmentModule();
      }
      // The fragment is required because fragmentProvider wraps it, and the activity and view
      // providers read it.
      if (introduceFragment == null) {
        throw new IllegalStateException(IntroduceFragment.class.getCanonicalName() + " must be set");
      }
      return new IntroduceSubcomponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull rejects null, so a null seed fails here instead of at build().
     */
    public void seedFragment(IntroduceFragment introduceFragment) {
      this.introduceFragment = Preconditions.checkNotNull(introduceFragment);
    }
  }

  /**
   * createComponent() succeeds only after setApplication has stored a non-null Application.
   */
  private static final class ApplicationBuilder implements PersonalCenterComponent.Builder {
    private Application application;

    @Override
    public PersonalCenterComponent.Builder setApplication(Application application) {
      return setApplicationInternal(application);
    }

    @Override
    public PersonalCenterComponent createComponent() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalCenterComponent(this);
    }

    public ApplicationBuilder setApplicationInternal(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
