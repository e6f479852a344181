/*
 * Creates the OP touch component at level 300 with the caller's bundle as its arguments. Its view
 * config map stays empty, so it names no container or view id. getConfigBundle always returns a
 * new empty bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.component.OPTouchComponent;

import java.util.HashMap;

public class OPTouchTemplate extends ComponentTemplate<OPTouchComponent> {

    public OPTouchTemplate() {
        super(300);
        viewConfigs = new HashMap<>();
    }

    @Override
    public final OPTouchComponent creatInstance(Bundle bundle) {
        OPTouchComponent fragment = new OPTouchComponent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
