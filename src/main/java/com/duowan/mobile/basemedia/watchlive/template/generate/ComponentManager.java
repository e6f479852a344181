/*
 * Routes component and container-config lookups through a set of ComponentsFactory objects and
 * caches the answers. To create a component, it asks each factory in turn for a ComponentFactory
 * wrapper, caches the first non-null one per component class, then calls instance on it. For each
 * template type it merges the component class lists of all factories without duplicates and caches
 * the result until a factory is added or removed. A container config comes from the first factory
 * that returns one, then passes through every factory's extension step.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 管理组件工厂，缓存组件包装与配置对应的组件列表
 *
 */
public class ComponentManager {

    public Context context;
    /**
     * A CopyOnWriteArraySet ignores duplicate factories and iterates in insertion order over a
     * snapshot, so "first factory wins" means first added, and loops tolerate concurrent add and
     * remove.
     */
    private final Set<ComponentsFactory> factories = new CopyOnWriteArraySet<>();
    /**
     * Filled lazily by wrapper(); nothing in this class removes entries, so a wrapper stays cached
     * even after its factory is removed.
     */
    private final ConcurrentHashMap<Class<? extends Component2>, ComponentFactory> wrappers = new ConcurrentHashMap<>();
    /**
     * Filled lazily by configOf(); an entry is dropped whenever a factory that lists that key is
     * added or removed.
     */
    private final ConcurrentHashMap<Class<? extends ChannelTemplateType>, List<Class<? extends Component2>>> configComponents = new ConcurrentHashMap<>();

    public ComponentManager(ComponentsFactory factory) {
        factories.add(factory);
    }

    /**
     * Throws RuntimeException through wrapper() when no factory can create the type.
     */
    public <T extends Component2> T of(Class<T> componentType) {
        return wrapper(componentType).instance(null);
    }

    public <T extends Component2> T of(Class<T> componentType, Bundle arguments) {
        return wrapper(componentType).instance(arguments);
    }

    /**
     * A cache miss merges the lists from every factory and stores the result. componentClasses
     * never returns null, so the put never receives a null value.
     */
    public List<Class<? extends Component2>> configOf(Class<? extends ChannelTemplateType> baseType) {
        List<Class<? extends Component2>> componentClasses = configComponents.get(baseType);
        if (componentClasses == null) {
            componentClasses = componentClasses(baseType);
            configComponents.put(baseType, componentClasses);
        }
        return componentClasses;
    }

    /**
     * Lookup is by exact class, so a subclass gets its own cache entry and its own factory search.
     */
    public <T extends Component2> ComponentFactory<T> wrapper(Class<T> componentType) {
        ComponentFactory factory = wrappers.get(componentType);
        if (factory == null) {
            factory = create(componentType);
            if (factory == null) {
                throw new RuntimeException("Component is not used properly, type:" + componentType.getSimpleName());
            }
            wrappers.put(componentType, factory);
        }
        return factory;
    }

    /**
     * Offers the component to each factory in order and stops at the first that accepts it; if
     * none accepts, the call does nothing and reports nothing.
     */
    public void addComponentInto(Class<? extends AbstractComponentContainer> container, Class<? extends Component2> component, int adjacent) {
        for (ComponentsFactory factory : factories) {
            if (factory.addPluginComponentInto(container, component, adjacent, null)) {
                return;
            }
        }
    }

    /**
     * Same as the overload above, except that the arguments reach the accepting factory.
     */
    public void addComponentInto(Class<? extends AbstractComponentContainer> container, Class<? extends Component2> component, int adjacent, Bundle arguments) {
        for (ComponentsFactory factory : factories) {
            if (factory.addPluginComponentInto(container, component, adjacent, arguments)) {
                return;
            }
        }
    }

    /**
     * Resolves the base config first; if there is no base, the result is null and no extension
     * step runs.
     */
    public TrunkContainerConfig getConfig(Class<? extends AbstractComponentContainer> componentType) {
        return getExtendConfig(getBaseConfig(componentType));
    }

    /**
     * A reflection failure in one factory is printed and skipped, so the next factory still gets a
     * turn; the method returns null only when every factory returns null or fails.
     */
    public TrunkContainerConfig getBaseConfig(Class<? extends AbstractComponentContainer> componentType) {
        for (ComponentsFactory factory : factories) {
            try {
                TrunkContainerConfig config = factory.getConfig(componentType);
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

    /**
     * Each factory may wrap the result of the one before it. For example, base B, factory 1
     * returns E1 over B, factory 2 returns null and factory 3 returns E3 over E1, so the result is
     * E3. A null return or a caught exception leaves the current config unchanged.
     */
    private TrunkContainerConfig getExtendConfig(TrunkContainerConfig base) {
        if (base == null) {
            return null;
        }
        TrunkContainerConfig tmp = base;
        for (ComponentsFactory factory : factories) {
            try {
                TrunkContainerConfig extendConfig = factory.getExtendConfig(tmp);
                if (extendConfig != null) {
                    tmp = extendConfig;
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
        return tmp;
    }

    /**
     * Returns null when no factory knows the type; wrapper() turns that into an exception.
     */
    private <T extends Component2> ComponentFactory<T> create(Class<T> componentType) {
        for (ComponentsFactory factory : factories) {
            ComponentFactory<T> wrapper = factory.create(componentType);
            if (wrapper != null) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * The HashSet drops duplicates but not their order. Lists [X, Y] and [Y, Z] give X, Y and Z
     * once each, in hash order rather than factory order.
     */
    private List<Class<? extends Component2>> componentClasses(Class<? extends ChannelTemplateType> baseType) {
        Set<Class<? extends Component2>> components = new HashSet<>();
        for (ComponentsFactory factory : factories) {
            List<Class<? extends Component2>> instanceTypes = factory.componentClasses(baseType);
            if (instanceTypes != null) {
                components.addAll(instanceTypes);
            }
        }
        return new ArrayList<>(components);
    }

    /**
     * Dropping the cached lists for this factory's keys makes the next configOf call merge in its
     * components.
     */
    public void addFactory(ComponentsFactory factory) {
        factories.add(factory);
        for (Map.Entry baseConfig : factory.containerComponents.entrySet()) {
            configComponents.remove(baseConfig.getKey());
        }
    }

    /**
     * Clears the same keys so the next configOf call rebuilds each list without this factory's
     * components.
     */
    public void removeFactory(ComponentsFactory factory) {
        factories.remove(factory);
        for (Map.Entry baseConfig : factory.containerComponents.entrySet()) {
            configComponents.remove(baseConfig.getKey());
        }
    }
}
