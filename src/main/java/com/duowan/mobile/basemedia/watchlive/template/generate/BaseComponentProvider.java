/*
 * Base for providers that build one component lazily and keep it, looking up the level and
 * resource id for each config class in a map that subclasses fill. When a config has no entry, the
 * defaults are the level given to the constructor and a resource id of -1. getArguments2 calls the
 * createArguments hook and substitutes an empty Bundle for null. getComponent calls
 * createComponent on first use and afterwards reuses the cached instance, swapping its arguments.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ModuleConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public abstract class BaseComponentProvider<T extends Component2> implements ComponentProvider<T> {
    /**
     * Left null here; until a subclass assigns it, every lookup falls back to the defaults.
     */
    protected HashMap<Class<? extends ModuleConfig>, LevelInfo> infoByContainer;
    private int defaultLevel;

    /**
     * Set on the first getComponent call and never cleared, so one provider instance yields one
     * component.
     */
    private T component;

    public BaseComponentProvider(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    @Override
    public boolean enableForDebug() {
        return false;
    }

    @Override
    public int getLevel(Class<? extends ModuleConfig> config) {
        if (null != infoByContainer) {
            LevelInfo levelInfo = this.infoByContainer.get(config);
            if (levelInfo != null) {
                return levelInfo.getLevel();
            }
        }
        return defaultLevel;
    }

    @Override
    public int getResourceId(Class<? extends ModuleConfig> config) {
        if (null != infoByContainer) {
            LevelInfo levelInfo = this.infoByContainer.get(config);
            if (levelInfo != null) {
                return levelInfo.getResourceId();
            }
        }
        // Returned when the map is absent or has no entry for the config.
        return -1;
    }

    @Override
    public Bundle getArguments2(ModuleConfig config) {
        Bundle bundle = createArguments(config);
        if (bundle == null)
            bundle = new Bundle();
        return bundle;
    }

    /**
     * Creates the component once; later calls replace its arguments with the given bundle.
     */
    @Override
    public T getComponent(Bundle bundle) {
        if (this.component == null) {
            this.component = createComponent(bundle);
        } else {
            // The existing arguments are cleared and refilled in place. A null bundle leaves them
            // empty, and if the component has no arguments the new bundle is not applied.
            Bundle arguments = this.component.getContent().getArguments();
            if (arguments != null) {
                arguments.clear();
                if (bundle != null) {
                    arguments.putAll(bundle);
                }
            }
        }
        return this.component;
    }

    @Deprecated
    public abstract Bundle createArgumentsByType(Class<? extends ModuleConfig> config);

    /**
     * @return if null, use empty
     */
    public abstract Bundle createArguments(ModuleConfig config);

    public abstract T createComponent(Bundle bundle);

    @Override
    public T getDefaultComponent() {
        return null;
    }
}
