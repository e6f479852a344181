package com.garvato.core;

import com.garvato.core.ent.v2.EntV2Api;
import com.yy.mobile.util.log.MLog;

/**
 * The service apps the client talks to. entV2Api is the mobile service app of the dev settings,
 * so registering it also moves the cores that ServiceTypeConfig hands out.
 */
public final class ServiceConstants {

    public static final EntV2Api entV2Api = (EntV2Api) ServiceTypeConfig.DEV_APP_ID_CONFIG;

    private ServiceConstants() {
    }

    /**
     * Loads the constants before the environment is applied to them.
     */
    public static void warmUp() {
        MLog.info("ServiceConstants", "warmUp: %s", entV2Api.getAppName());
    }
}
