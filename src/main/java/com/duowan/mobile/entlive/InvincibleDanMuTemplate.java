/*
 * Supplies InvinciblelDanMuComponent. creatInstance builds a new one per call and sets the
 * caller's bundle as its arguments, and neither config lookup adds anything.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;

import java.util.HashMap;

/**
 * viewConfigs stays empty, matching that no config list in ComponentTemplateMap contains
 * InvinciblelDanMuComponent.
 */
public class InvincibleDanMuTemplate extends ComponentTemplate<InvinciblelDanMuComponent> {
    public InvincibleDanMuTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
    }

    @Override
    public final InvinciblelDanMuComponent creatInstance(Bundle bundle) {
        InvinciblelDanMuComponent component = new InvinciblelDanMuComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // A fresh empty bundle for any template type, null included.
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        // The deprecated overload returns null, so callers of it must handle null rather than an
        // empty bundle.
        return null;
    }
}
