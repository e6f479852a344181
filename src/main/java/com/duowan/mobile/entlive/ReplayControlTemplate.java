/*
 * Declares ReplayControlFragment for one container, ReplayContainerConfig from the mobilelive
 * replay package, and builds the fragment from a Bundle. The superclass gets 500, and the entry
 * gets 100 with the replay_control_component view id. getConfigBundle adds no settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;

import java.util.HashMap;

public class ReplayControlTemplate extends ComponentTemplate<ReplayControlFragment> {

    public ReplayControlTemplate() {
        super(500);

        viewConfigs = new HashMap<>();
        viewConfigs.put(ReplayContainerConfig.class,
                new ComponentViewConfig(100, R.id
                        .replay_control_component));
    }


    /**
     * A new fragment is built on each call, carrying the caller's Bundle as its arguments.
     */
    @Override
    public final ReplayControlFragment creatInstance(Bundle data) {
        ReplayControlFragment component =
                new ReplayControlFragment();
        component.setArguments(data);
        return component;
    }

    /**
     * Returns an empty Bundle, never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated; returns null for any class passed.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
