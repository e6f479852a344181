package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

/**
 * Builds one kind of component. Subclasses fill viewConfigs with the view id and level of each
 * container config they appear in; a config without an entry gets the default level and no view
 * id (-1).
 */
public abstract class ComponentTemplate<T extends Component2> implements ComponentFactory<T> {
    protected HashMap<Class, ComponentViewConfig> viewConfigs;
    private final int defaultLevel;
    private Bundle lastArguments;

    public ComponentTemplate(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public abstract T creatInstance(Bundle bundle);

    public abstract Bundle getConfigBundle(ChannelTemplateType templateType);

    @Deprecated
    public abstract Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass);

    /**
     * A new component on every call, built with the given arguments.
     */
    @Override
    public T instance(Bundle arguments) {
        lastArguments = arguments;
        return creatInstance(arguments);
    }

    /**
     * Another component with the arguments of the last instance call.
     */
    @Override
    public T next() {
        return creatInstance(lastArguments);
    }

    @Override
    public int resourceId(Class<? extends ChannelTemplateType> componentType) {
        ComponentViewConfig config = viewConfigs == null ? null : viewConfigs.get(componentType);
        return config == null ? -1 : config.getViewId();
    }

    @Override
    public int initLevel(Class<? extends ChannelTemplateType> componentType) {
        ComponentViewConfig config = viewConfigs == null ? null : viewConfigs.get(componentType);
        return config == null ? defaultLevel : config.getLevel();
    }

    @Override
    public boolean enableForDebug() {
        return false;
    }

    /**
     * Never null: a template without a bundle for this config gives an empty one.
     */
    @Override
    public Bundle initBundle(ChannelTemplateType componentType) {
        Bundle bundle = getConfigBundle(componentType);
        return bundle == null ? new Bundle() : bundle;
    }
}
