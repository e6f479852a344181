/*
 * Dagger module exposing the dispatching injectors for activities and fragments under their plain
 * AndroidInjector types.
 */
package com.yy.mobile.di.module

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

@Module
interface InjectorModule {

  @Binds
  fun activityInjector(injector: DispatchingAndroidInjector<Activity>): AndroidInjector<Activity>

  /**
   * Uses the androidx Fragment type, not the framework one.
   */
  @Binds
  fun fragmentInjector(injector: DispatchingAndroidInjector<Fragment>): AndroidInjector<Fragment>
}
