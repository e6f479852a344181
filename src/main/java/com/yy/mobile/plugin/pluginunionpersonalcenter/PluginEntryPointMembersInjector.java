/*
 * Dagger members injector for PluginEntryPoint: injectMembers takes one AndroidInjector from the
 * stored provider and writes it into the entry point's fragmentInjector field. The static
 * injectFragmentInjector lets a component set the field directly, as DaggerPersonalCenterComponent
 * does.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class PluginEntryPointMembersInjector implements MembersInjector<PluginEntryPoint> {
  private final Provider<AndroidInjector<Fragment>> fragmentInjectorProvider;

  public PluginEntryPointMembersInjector(
      Provider<AndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<PluginEntryPoint> create(
      Provider<AndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new PluginEntryPointMembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PluginEntryPoint instance) {
    // The provider is queried on every call, so each injection may receive a different injector.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectFragmentInjector(
      PluginEntryPoint instance, AndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
