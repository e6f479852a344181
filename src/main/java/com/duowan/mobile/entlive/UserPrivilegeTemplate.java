/*
 * Makes UserPrivilegeComponent available to the template system. The constructor passes 400 to the
 * superclass and records a single placement with first argument 500, and creatInstance turns a
 * caller's Bundle into a new component's arguments. The ChannelTemplateType overload of
 * getConfigBundle returns an empty Bundle, and the deprecated Class overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.privilege.UserPrivilegeComponent;

import java.util.HashMap;

/**
 * Places UserPrivilegeComponent only in the OPContainerConfig container.
 */
public class UserPrivilegeTemplate extends ComponentTemplate<UserPrivilegeComponent> {

    public UserPrivilegeTemplate() {
        super(400);

        // The view id comes from com.teldafen.mobile.heytap.R, not from the plugin R used elsewhere
        // in this package.
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .user_privilege_component));
    }


    /**
     * No instance is reused; each call makes a new component.
     */
    @Override
    public final UserPrivilegeComponent creatInstance(Bundle data) {
        UserPrivilegeComponent component =
                new UserPrivilegeComponent();
        component.setArguments(data);
        return component;
    }

    /**
     * Ignores the type; the empty Bundle it returns is never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
