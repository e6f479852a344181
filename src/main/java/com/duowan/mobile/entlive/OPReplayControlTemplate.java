/*
 * Builds the OP replay control fragment for ReplayContainerConfig and places it in
 * replay_control_component. The template registers at level 500, while the view entry uses 100.
 * creatInstance gives each new fragment the caller's bundle as its arguments. getConfigBundle
 * returns an empty new bundle for any container, and the deprecated class overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.replay.OPReplayControlFragment;
import com.teldafen.mobile.heytap.template.replay.ReplayContainerConfig;

import java.util.HashMap;

public class OPReplayControlTemplate extends ComponentTemplate<OPReplayControlFragment>{

    public OPReplayControlTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
        // The only entry, keyed by the replay container rather than by OPContainerConfig.
        viewConfigs.put(ReplayContainerConfig.class, new ComponentViewConfig(100, R.id.replay_control_component));
    }

    @Override
    public final OPReplayControlFragment creatInstance(Bundle bundle) {
        OPReplayControlFragment fragment = new OPReplayControlFragment();
        fragment.setArguments(bundle);
        return fragment;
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
