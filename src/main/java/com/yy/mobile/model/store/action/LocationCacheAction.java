/*
 * Immutable carrier of a location cache object. LocationCacheReducer replaces the stored cache
 * only when this is a different instance.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;
import com.garvato.core.foundation.LocationCache;

public class LocationCacheAction implements Action2 {
    private static final String TAG = "HostState_LocationCacheAction";

    private final LocationCache locationCache;

    public LocationCacheAction(LocationCache locationCache) {
        this.locationCache = locationCache;
    }

    /**
     * Null passes through after a debug log. It still counts as a change if the state holds a
     * cache.
     */
    public LocationCache getLocationCache() {
        if (locationCache == null) {
            Log.d(TAG, "getLocationCache will return null.");
        }
        return locationCache;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_LocationCacheAction";
    }
}
