/*
 * Abstract bridge API that maps an integer key to an icon resource id.
 */
package com.yy.mobile.ui.streamlight.api;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class StreamLightIconApi extends BaseApi {
    public abstract int getIconResId(int key);
}
