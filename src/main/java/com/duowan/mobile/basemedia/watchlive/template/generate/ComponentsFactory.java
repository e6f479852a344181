package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One set of bindings for ComponentManager: which config a container uses, which components a
 * config holds, which template builds each component, and which wrapper config extends a base
 * config. Subclasses fill the maps in initClzMap, which runs in the constructor.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ComponentsFactory {

    protected Map<Class<? extends AbstractComponentContainer>, Class<? extends TrunkContainerConfig>> containerConfigs = new HashMap<>();
    protected Map<Class<? extends ChannelTemplateType>, List<Class>> containerComponents = new HashMap<>();
    protected Map<Class<? extends Component2>, Class<? extends ComponentTemplate>> componentTemplates = new HashMap<>();
    protected Map<Class<? extends TrunkContainerConfig>, Class<? extends DelegatingContainerConfig>> audienceConfigs = new HashMap<>();
    /**
     * Templates of the components added at run time by addPluginComponentInto, one per component
     * class, shared by every container it was added to.
     */
    protected Map<Class<? extends Component2>, ReusableComponentTemplate> pluginTemplates = new HashMap<>();

    public ComponentsFactory() {
        initClzMap();
    }

    public abstract void initClzMap();

    /**
     * A new template for a registered component, the shared one of a component added at run time,
     * or null when this factory does not know the component.
     */
    public <T extends Component2> ComponentFactory<T> create(Class<T> componentType) {
        Class<? extends ComponentTemplate> templateClass = componentTemplates.get(componentType);
        if (templateClass != null) {
            try {
                return templateClass.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return pluginTemplates.get(componentType);
    }

    /**
     * The components that this factory places in a config, or null when it has none.
     */
    public List<Class<? extends Component2>> componentClasses(Class<? extends ChannelTemplateType> baseType) {
        return (List) containerComponents.get(baseType);
    }

    /**
     * Adds a component to the config of a container, placed in the view with the id adjacent.
     * False when this factory does not configure the container or already lists the component, so
     * that ComponentManager asks the next factory.
     */
    public boolean addPluginComponentInto(Class<? extends AbstractComponentContainer> container,
                                          Class<? extends Component2> component, int adjacent, Bundle arguments) {
        Class<? extends TrunkContainerConfig> config = containerConfigs.get(container);
        List<Class> components = config == null ? null : containerComponents.get(config);
        if (components == null || components.contains(component)) {
            return false;
        }
        components.add(component);
        ReusableComponentTemplate template = pluginTemplates.get(component);
        if (template != null) {
            template.addConfigs(config, adjacent);
        } else {
            pluginTemplates.put(component, new ReusableComponentTemplate(component, config, adjacent, arguments));
        }
        return true;
    }

    /**
     * A new config for a container, or null for a container that this factory does not configure.
     */
    public TrunkContainerConfig getConfig(Class<? extends AbstractComponentContainer> container)
            throws IllegalAccessException, InstantiationException {
        Class<? extends TrunkContainerConfig> configClass = containerConfigs.get(container);
        return configClass == null ? null : configClass.newInstance();
    }

    /**
     * Wraps a config in the wrapper registered for its root config class (the wrapper needs a
     * constructor taking one TrunkContainerConfig); null when none is registered.
     */
    public TrunkContainerConfig getExtendConfig(TrunkContainerConfig config)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Class<? extends DelegatingContainerConfig> wrapperClass = audienceConfigs.get(config.getRootConfigClz());
        if (wrapperClass == null) {
            return null;
        }
        Constructor<? extends DelegatingContainerConfig> constructor = wrapperClass.getDeclaredConstructor(TrunkContainerConfig.class);
        constructor.setAccessible(true);
        return constructor.newInstance(config);
    }
}
