/*
 * Contract through which registries and TemplateManager obtain components: a level and resource id
 * per config class, an argument bundle per config instance, and the component itself.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ModuleConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

public interface ComponentProvider<T extends Component2> {
    /**
     * 此組件是否僅用于debug
     */
    boolean enableForDebug();

    int getLevel(Class<? extends ModuleConfig> config);

    int getResourceId(Class<? extends ModuleConfig> config);

    /**
     * new bundle
     */
    Bundle getArguments2(ModuleConfig config);

    T getComponent(Bundle bundle);

    T getDefaultComponent();
}
