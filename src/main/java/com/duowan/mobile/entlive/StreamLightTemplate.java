/*
 * Creates the stream light component at level 500 and sets the caller's bundle as its arguments.
 * No entries are added to its view config map, so it holds no container-to-view mapping. The
 * instance config overload returns a new empty bundle, and the deprecated class overload returns
 * null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;

import java.util.HashMap;

public class StreamLightTemplate extends ComponentTemplate<NSStreamLightComponent> {

    public StreamLightTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
    }

    @Override
    public final NSStreamLightComponent creatInstance(Bundle bundle) {
        NSStreamLightComponent componentAPlugin = new NSStreamLightComponent();
        componentAPlugin.setArguments(bundle);
        return componentAPlugin;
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
