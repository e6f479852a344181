/*
 * Dagger module that binds the dispatching injectors as the plain AndroidInjector for Activity and
 * androidx Fragment. Code that asks for an AndroidInjector receives the dispatching one.
 */
package com.yy.mobile.di.android

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

@Module
interface AndroidInjectorModule {
    @Binds
    fun activityInjector(injector: DispatchingAndroidInjector<Activity>): AndroidInjector<Activity>

    @Binds
    fun fragmentInjector(injector: DispatchingAndroidInjector<Fragment>): AndroidInjector<Fragment>
}
