/*
 * Binds the OP extensible vacancy component to op_extensible_vacancy_component in
 * OPContainerConfig. Each creatInstance call makes a new component and passes the caller's bundle
 * on as its arguments. getConfigBundle returns a new empty bundle for every container type, and
 * the deprecated class overload returns null, so no container-specific settings reach this
 * component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.vavany.OPExtensibleVacancyComponent;

import java.util.HashMap;

/**
 * Both the template and its single OPContainerConfig view use level 500.
 */
public class OPExtensibleVacancyTemplate extends ComponentTemplate<OPExtensibleVacancyComponent> {

    public OPExtensibleVacancyTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
        // OPContainerConfig is the only key, so no other container class gets a view id for this
        // component.
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(500, R.id.op_extensible_vacancy_component));
    }

    @Override
    public final OPExtensibleVacancyComponent creatInstance(Bundle bundle) {
        OPExtensibleVacancyComponent componentBPlugin = new OPExtensibleVacancyComponent();
        componentBPlugin.setArguments(bundle);
        return componentBPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
