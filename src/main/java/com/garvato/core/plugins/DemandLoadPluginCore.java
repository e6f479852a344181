/*
 * Declares the intent extra keys and registered protocol actions shared with the implementation,
 * plus the hook that turns such an intent back into protocol data.
 */
package com.garvato.core.plugins;

import android.content.Intent;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class DemandLoadPluginCore extends BaseApi {
    public static final String EXTRA_PROTOCOL_DATA_KEY = "EXTRA_PROTOCOL_DATA";
    public static final String EXTRA_PROTOCOL_MIN_TYPE_KEY = "EXTRA_PROTOCOL_MIN_TYPE";



    public abstract void reSendProtocols(Intent intent);

    public static String registeredActions[] = {"7114"};    //协议uri
}
