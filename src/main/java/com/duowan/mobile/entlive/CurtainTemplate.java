/*
 * Supplies CurtainComponent to the template system. Each creatInstance call builds a new component
 * and hands it the given bundle through setArguments, and neither getConfigBundle overload adds
 * settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.curtain.CurtainComponent;

import java.util.HashMap;

/**
 * viewConfigs stays empty, matching that no config list in ComponentTemplateMap contains CurtainComponent.
 */
public class CurtainTemplate extends ComponentTemplate<CurtainComponent> {
    public CurtainTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
    }

    @Override
    public final CurtainComponent creatInstance(Bundle bundle) {
        CurtainComponent component = new CurtainComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // Always returns a fresh empty bundle, whatever the template type, null included.
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        // The deprecated class form returns null, not an empty bundle.
        return null;
    }
}
