/*
 * Declares an API whose subclasses handle Intents, plus shared constants: a protocol list and the
 * Intent extra names for protocol data and its minor type.
 */
package com.garvato.core.plugins;

import android.content.Intent;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class DemandLoadPluginApi extends BaseApi {

    public abstract void handleIntent(Intent intent);

    /**
     * The array is public, static and non-final, so callers can replace it or change its elements.
     */
    public static String[] demandLoadProtocols = new String[]{
            "7114",
    };

    public static final String PROTOCOL_DATA_EXTRA = "EXTRA_PROTOCOL_DATA";
    public static final String PROTOCOL_MIN_TYPE_EXTRA = "EXTRA_PROTOCOL_MIN_TYPE";

}
