/*
 * Serves StreamLightIconApi lookups with StreamLightIconResolver's default-size noble icon.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.streamlight.api.StreamLightIconApi;

public class StreamLightIconProvider extends StreamLightIconApi {

    @Override
    public int getIconResId(int level) {
        return StreamLightIconResolver.getIconResId(level);
    }
}
