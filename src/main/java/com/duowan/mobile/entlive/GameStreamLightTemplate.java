/*
 * Supplies GameStreamLightComponent. Each creatInstance call returns a separate component carrying
 * the caller's bundle as arguments, and the config lookups contribute no settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;

import java.util.HashMap;

/**
 * viewConfigs stays empty, matching that no config list in ComponentTemplateMap contains
 * GameStreamLightComponent.
 */
public class GameStreamLightTemplate extends ComponentTemplate<GameStreamLightComponent> {
    public GameStreamLightTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
    }

    @Override
    public final GameStreamLightComponent creatInstance(Bundle bundle) {
        GameStreamLightComponent component = new GameStreamLightComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // Returns an empty bundle for every template type, and never null.
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        // The deprecated class-keyed lookup returns null rather than an empty bundle.
        return null;
    }
}
