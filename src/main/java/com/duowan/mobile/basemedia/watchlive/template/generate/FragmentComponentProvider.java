/*
 * Generic provider for components added at runtime. It instantiates the component class by name as
 * a Fragment using the application context, and returns the same stored bundle for every config.
 * It records a resource id for each registered config, always at InitLevel.VERY_LOW.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.duowan.mobile.entlive.domain.InitLevel;
import com.duowan.mobile.entlive.domain.ModuleConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public class FragmentComponentProvider extends BaseComponentProvider<Component2> {
    Class<? extends Component2> componentClass;
    Bundle bundle;

    public FragmentComponentProvider(Class<? extends Component2> componentClass,
                                     Class<? extends ModuleConfig> container,
                                     @IdRes int resId,
                                     Bundle bundle) {
        super(InitLevel.VERY_LOW.getValue());
        // Fills the parent's map, so getLevel and getResourceId answer for the registered
        // container instead of using the defaults.
        infoByContainer = new HashMap<>();
        infoByContainer.put(container, new LevelInfo(InitLevel.VERY_LOW.getValue(), resId));
        this.componentClass = componentClass;
        this.bundle = bundle;
    }

    public void addContainerLevel(Class<? extends ModuleConfig> container, @IdRes int resId) {
        // Registering the same config again overwrites its resource id.
        infoByContainer.put(container, new LevelInfo(InitLevel.VERY_LOW.getValue(), resId));
    }

    @Override
    public Bundle createArgumentsByType(Class<? extends ModuleConfig> config) {
        return bundle;
    }

    @Override
    public Bundle createArguments(ModuleConfig config) {
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle args) {
        // Fragment.instantiate throws unless the class is a Fragment with a public no-arg
        // constructor; args become the fragment's arguments.
        return (Component2) Fragment.instantiate(BasicConfig.getInstance().getAppContext(), componentClass.getName(), args);
    }
}
