/*
 * Answers component, provider and config queries by walking the registered ContainerRegistry
 * objects in insertion order. The first match wins for providers and configs, while component
 * lists are merged across all registries. Providers and component lists are memoized in concurrent
 * maps. Providers are never evicted, and component-list entries are dropped only for configs that
 * a registry uses as wrapper keys, when that registry is added or removed. getConfig creates a
 * container's config from the first registry that knows it, then lets each registry wrap the
 * result in turn.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.entlive.domain.ModuleConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class TemplateManager {

    private final Set<ContainerRegistry> registries;
    public Context context;

    private final ConcurrentHashMap<Class<? extends Component2>, ComponentProvider> providerCache;
    private final ConcurrentHashMap<Class<? extends ModuleConfig>, List<Class<? extends Component2>>>
            componentsCache;

    public TemplateManager(ContainerRegistry registry) {
        providerCache = new ConcurrentHashMap<>();
        componentsCache = new ConcurrentHashMap<>();
        // The copy-on-write set allows registries to be added or removed while another thread
        // iterates. Iteration follows insertion order, so the constructor's registry is consulted
        // first.
        registries = new CopyOnWriteArraySet<>();
        registries.add(registry);
    }

    public <T extends Component2> T createComponent(Class<T> componentClass) {
        // With null arguments, a BaseComponentProvider creates its first component with null
        // arguments, or clears the arguments of its cached component.
        return getProvider(componentClass).getComponent(null);
    }

    /**
     * @param componentClass 组件类
     * @param args           组件参数
     */
    public <T extends Component2> T getComponent(Class<T> componentClass, Bundle args) {
        return getProvider(componentClass).getComponent(args);
    }

    /**
     * 獲取當前容器所有相關的組件
     */
    public List<Class<? extends Component2>> getComponentsFor(Class<? extends ModuleConfig> config) {
        // The cached list is a merged copy, so components added later through addComponent stay
        // invisible until addRegistry or removeRegistry evicts this config's entry.
        List<Class<? extends Component2>> componentClasses = componentsCache.get(config);
        if (componentClasses == null) {
            componentClasses = collectComponents(config);
            componentsCache.put(config, componentClasses);
        }
        return componentClasses;

    }

    public <T extends Component2> ComponentProvider<T> getProvider(Class<T> componentClass) {
        // The first provider found is reused for all later calls, so a provider built from a
        // registered class is created once per manager and its single component is shared.
        ComponentProvider<T> provider = providerCache.get(componentClass);
        if (provider == null) {
            provider = findProvider(componentClass);
            if (provider == null) {
                // Raised when no registry knows the type, so callers never receive a null
                // provider.
                throw new RuntimeException("Component is not used properly, type:" + componentClass.getSimpleName());
            }
            providerCache.put(componentClass, provider);
        }
        return provider;
    }

    public void addComponent(Class<? extends AbstractComponentContainer> containerClass,
                             Class<? extends Component2> component,
                             int resId) {
        // Stops at the first registry that accepts the component; if none accepts, the request has
        // no effect.
        for (ContainerRegistry registry : registries) {
            if (registry.addComponent(containerClass, component, resId, null)) {
                return;
            }
        }
    }

    public void addComponentWithArgs(Class<? extends AbstractComponentContainer> containerClass,
                                     Class<? extends Component2> component,
                                     int resId,
                                     Bundle args) {
        // Same as addComponent, except that args become the new provider's arguments for every
        // config.
        for (ContainerRegistry registry : registries) {
            if (registry.addComponent(containerClass, component, resId, args)) {
                return;
            }
        }
    }

    /**
     * 一个定制容器的config
     *
     * @param containerClass 容器类
     * @return 此过程可以被带装饰类的包装
     */
    public TrunkContainerConfig getConfig(Class<? extends AbstractComponentContainer> containerClass) {
        TrunkContainerConfig config = findConfig(containerClass);

        // 添加包装类
        config = wrapConfig(config);
        // Null when no registry can create a config for this container.
        return config;
    }

    public TrunkContainerConfig findConfig(Class<? extends AbstractComponentContainer> containerClass) {
        for (ContainerRegistry registry : registries) {
            try {
                // Reflective failures are printed, and the next registry is tried.
                TrunkContainerConfig config = (TrunkContainerConfig) registry.createConfig(containerClass);
                // 首次需要判断config是否存在，存在立即返回
                if (config != null) {
                    return config;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private TrunkContainerConfig wrapConfig(TrunkContainerConfig config) {
        // config为空直接返回
        if (config == null) {
            return null;
        }
        TrunkContainerConfig rooConfig = config;
        // do for each registered config, wrapping each other
        for (ContainerRegistry configObject : registries) {
            try {
                // Each registry receives the previous result, so wrappers nest in registry order;
                // registries A then B give B's wrapper around A's wrapper around the config. A
                // result that is not a TrunkContainerConfig throws an uncaught ClassCastException.
                TrunkContainerConfig tempConfig = (TrunkContainerConfig) configObject.wrapConfig(rooConfig);
                if (tempConfig != null) {
                    rooConfig = tempConfig;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return rooConfig;
    }

    private <T extends Component2> ComponentProvider<T> findProvider(Class<T> componentClass) {
        ComponentProvider<T> provider;
        for (ContainerRegistry configObject : registries) {
            // ContainerRegistry.getProvider turns reflective errors into null, so a failing
            // registry falls through to the next one.
            provider = configObject.getProvider(componentClass);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    private List<Class<? extends Component2>> collectComponents(Class<? extends ModuleConfig> config) {

        // The HashSet drops components listed by more than one registry but loses order; the
        // result is a fresh list, empty when no registry knows the config.
        Set<Class<? extends Component2>> components = new HashSet<>();
        List<Class<? extends Component2>> tempList;
        for (ContainerRegistry configObject : registries) {
            tempList = configObject.getComponentsForConfig(config);
            if (tempList != null) {
                components.addAll(tempList);
            }
        }

        return new ArrayList<>(components);
    }

    public void addRegistry(ContainerRegistry registry) {
        registries.add(registry);
        // clean up caches
        for (Map.Entry<Class<? extends TrunkContainerConfig>, Class<? extends DelegatingContainerConfig>> entry : registry.configToWrapper.entrySet()) {
            Class<? extends ModuleConfig> eachConfig = entry.getKey();
            componentsCache.remove(eachConfig);
        }
    }

    public void removeRegistry(ContainerRegistry registry) {
        // Evicts the same entries as addRegistry; providers already cached from this registry
        // continue to be served.
        registries.remove(registry);
        // clean up caches
        for (Map.Entry<Class<? extends TrunkContainerConfig>, Class<? extends DelegatingContainerConfig>> entry : registry.configToWrapper.entrySet()) {
            Class<? extends ModuleConfig> eachConfig = entry.getKey();
            componentsCache.remove(eachConfig);
        }
    }
}
