/*
 * Dagger module that declares the IntroduceFragment subcomponent and binds its builder into the
 * fragment injector map under the IntroduceFragment key. This is the only entry the component's
 * DispatchingAndroidInjector dispatches on. The subcomponent installs IntroduceModule and is
 * FragmentScope, so its scoped bindings live once per injected fragment.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di.module;

import androidx.fragment.app.Fragment;

import com.yy.mobile.di.mark.FragmentScope;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.factory.IntroduceModule;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {FragmentBindingModule.IntroduceFragmentSubcomponent.class})
public abstract class FragmentBindingModule {
    // The private constructor keeps the module from being instantiated; it is used only through
    // its abstract binding.
    private FragmentBindingModule() {
    }

    @Binds
    @IntoMap
    @FragmentKey(IntroduceFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindIntroduceFragmentFactory(IntroduceFragmentSubcomponent.IntroduceFragmentSubcomponentFactory builder);

    @Subcomponent(modules = IntroduceModule.class)
    @FragmentScope
    public interface IntroduceFragmentSubcomponent extends AndroidInjector<IntroduceFragment> {

        /**
         * Extending AndroidInjector.Builder lets the dispatching injector seed the fragment and
         * then build the subcomponent.
         */
        @Subcomponent.Builder
        abstract class IntroduceFragmentSubcomponentFactory extends AndroidInjector.Builder<IntroduceFragment> {
        }
    }
}
