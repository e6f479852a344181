package com.heytap.statistics.upload;

import android.content.Context;

import com.heytap.statistics.util.DeviceInfo;

/**
 * Devices of the two brands whose system carries a region setting: the region is that setting.
 */
class OrRegionJudge extends RegionJudge {

    OrRegionJudge(Context context) {
        super(context);
    }

    @Override
    protected String getRegion() {
        return DeviceInfo.getRegion(context);
    }
}
