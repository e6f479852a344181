/*
 * Makes UserTaskComponent available to the template system. The constructor passes 300 to the
 * superclass, the lowest value any template here gives to super, and records one placement with
 * first argument 500. creatInstance wraps a caller's Bundle into a new component, and
 * getConfigBundle adds no settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.usertask.UserTaskComponent;

import java.util.HashMap;

/**
 * Places UserTaskComponent only in the OPContainerConfig container.
 */
public class UserTaskTemplate extends ComponentTemplate<UserTaskComponent> {

    public UserTaskTemplate() {
        super(300);

        // A single entry. The view id resolves through com.teldafen.mobile.heytap.R, imported
        // above.
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .user_task_component));
    }

    /**
     * Builds a new component per call, with the given Bundle as its arguments.
     */
    @Override
    public final UserTaskComponent creatInstance(Bundle data) {
        UserTaskComponent component =
                new UserTaskComponent();
        component.setArguments(data);
        return component;
    }

    /**
     * Returns an empty Bundle for every type, never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated; returns null for any class.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
