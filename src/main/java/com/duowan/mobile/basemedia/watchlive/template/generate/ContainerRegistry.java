/*
 * Holds lookup tables that map a container class to its config class, a config class to the
 * component classes it shows, and a component class to a provider class or a shared provider
 * instance. A further table maps a root config class to a wrapper class. Subclasses fill the
 * tables in initRegistrations, which runs from this constructor after these field initializers,
 * but before any subclass field initializers have run. addComponent extends the tables at runtime,
 * and createConfig and wrapConfig build configs through reflection.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.entlive.domain.ModuleConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.util.StringUtils2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class ContainerRegistry {

    protected Map<Class<? extends AbstractComponentContainer>, Class<? extends ModuleConfig>> containerToConfig = new
            HashMap<>();
    protected Map<Class<? extends ModuleConfig>, List<Class<? extends Component2>>> configToComponents = new
            HashMap<>();
    protected Map<Class<? extends Component2>, Class<? extends ComponentProvider>> componentToProvider = new
            HashMap<>();

    protected Map<Class<? extends TrunkContainerConfig>,
            Class<? extends DelegatingContainerConfig>> configToWrapper = new HashMap<>();

    // Shared provider instances, consulted when no provider class is registered for a type;
    // addComponent fills it.
    protected Map<Class<? extends Component2>, ComponentProvider> componentProviders = new HashMap<>();

    public ContainerRegistry() {
        initRegistrations();
    }

    // A registered provider class is instantiated anew on every call through its no-arg
    // constructor. Otherwise the shared instance is returned, or null if there is none. Any
    // reflective failure also yields null.
    public final <T extends Component2> ComponentProvider<T> getProvider(Class<T> componentType) {
        Class<? extends ComponentProvider> providerClazz = componentToProvider.get(componentType);
        try {
            if (providerClazz != null) {
                return (ComponentProvider<T>) providerClazz.newInstance();
            } else {
                // 可复用的组件
                return (ComponentProvider<T>) componentProviders.get(componentType);
            }
        } catch (Exception e) {
            return null;
        }
    }

    // Lists only types with a registered provider class; types added through addComponent do not
    // appear here.
    public Set<Class<? extends Component2>> getComponentTypes() {
        return componentToProvider.keySet();
    }

    protected abstract void initRegistrations();

    public List<Class<? extends Component2>> getComponentsForContainer(Class<? extends AbstractComponentContainer> containerId) {
        Class<? extends ModuleConfig> config = containerToConfig.get(containerId);
        // Returns the stored list itself, so additions made through it change the registry, or
        // null when nothing is registered.
        return configToComponents.get(config);
    }

    public boolean addComponent(Class<? extends AbstractComponentContainer> containerId,
                                Class<? extends Component2> componentType,
                                int resourceId,
                                Bundle bundle) {
        List<Class<? extends Component2>> components = getComponentsForContainer(containerId);
        // Returns false when StringUtils2.empty flags the list or the type is already present, so
        // TemplateManager moves on to the next registry.
        if (StringUtils2.empty(components) || components.contains(componentType)) {
            return false;
        }
        // Appends to the list held in configToComponents, so later getComponentsForConfig calls
        // see the type.
        components.add(componentType);
        // If a FragmentComponentProvider already serves this type, only a level entry for this
        // container is added and the bundle argument is ignored. Otherwise a new provider bound to
        // this container replaces any other shared instance for the type.
        ComponentProvider<? extends Component2> providerClazz = componentProviders.get(componentType);
        // 避免同一class已经被注入的情况
        if (providerClazz instanceof FragmentComponentProvider) {
            ((FragmentComponentProvider) providerClazz)
                    .addContainerLevel(containerToConfig.get(containerId), resourceId);
        } else {
            FragmentComponentProvider provider = new FragmentComponentProvider(componentType,
                    containerToConfig.get(containerId),
                    resourceId,
                    bundle);
            componentProviders.put(componentType, provider);
        }
        return true;
    }

    // Builds a new config through the no-arg constructor on each call, or returns null for an
    // unregistered container; reflective errors propagate to the caller.
    public ModuleConfig createConfig(Class<? extends AbstractComponentContainer> containerId) throws IllegalAccessException, InstantiationException {
        Class<? extends ModuleConfig> configClazz = containerToConfig.get(containerId);
        if (configClazz != null) {
            return configClazz.newInstance();
        } else {
            return null;
        }
    }

    public ModuleConfig wrapConfig(TrunkContainerConfig config) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        ModuleConfig configToReturn = config;
        if (!configToWrapper.isEmpty()) {
            // Keyed by getRootConfigClz, so a config that is already wrapped still matches its
            // original class.
            Class<? extends DelegatingContainerConfig> wrapperClass = configToWrapper.get(config.getRootConfigClz());
            if (wrapperClass != null) {
                // The wrapper class must declare a constructor taking TrunkContainerConfig, which
                // receives the config to delegate to. Each registry wraps at most once, and with
                // no match the input is returned unchanged.
                Constructor<? extends DelegatingContainerConfig> constructor = wrapperClass.getDeclaredConstructor(TrunkContainerConfig.class);
                configToReturn = constructor.newInstance(config);
            }
        }
        return configToReturn;
    }

    public List<Class<? extends Component2>> getComponentsForConfig(Class<? extends ModuleConfig> config) {
        return configToComponents.get(config);
    }

    // Linear scan comparing by identity; if several containers share the config, the first in
    // HashMap iteration order wins, and null means none.
    public Class<? extends AbstractComponentContainer> getContainerForConfig(Class<? extends ModuleConfig> config) {
        for (Map.Entry<Class<? extends AbstractComponentContainer>, Class<? extends ModuleConfig>>
                containerToConfigEntry : containerToConfig.entrySet()) {
            if (containerToConfigEntry.getValue() == config) {
                return containerToConfigEntry.getKey();
            }
        }
        return null;
    }
}
