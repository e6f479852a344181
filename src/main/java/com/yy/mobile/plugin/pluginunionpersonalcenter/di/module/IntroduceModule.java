/*
 * Declares a Dagger module that registers the IntroduceSubcomponent builder in the fragment
 * injector map under IntroduceFragment. A dispatching injector can then create one subcomponent
 * per injected fragment.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.di.module;

import androidx.fragment.app.Fragment;

import com.yy.mobile.di.mark.FragmentScope;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.di.IntroduceFragmentModule;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = IntroduceModule.IntroduceSubcomponent.class
)
public abstract class IntroduceModule {
    private IntroduceModule() {
    }

    @Binds
    @IntoMap
    @FragmentKey(IntroduceFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindBuilder (IntroduceSubcomponent.IntroduceSubcomponentBuilderBase builder);


    /**
     * FragmentScope lets scoped bindings from IntroduceFragmentModule exist once per subcomponent,
     * and so once per injected fragment.
     */
    @FragmentScope
    @Subcomponent(
            modules = {
                    IntroduceFragmentModule.class
            }
    )
    public interface IntroduceSubcomponent extends AndroidInjector<IntroduceFragment> {
        @Subcomponent.Builder
        abstract class IntroduceSubcomponentBuilderBase extends AndroidInjector.Builder<IntroduceFragment>{}
    }
}
