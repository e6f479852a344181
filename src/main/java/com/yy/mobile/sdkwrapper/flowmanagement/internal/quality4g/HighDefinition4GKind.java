/*
 * The value-2 variant of the 4G setting: getValue returns 2 to match its @IntKindValue tag, and
 * get4GQuality maps it to QUALITY_2, unlike the other variants shown.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality4g;

import com.duowan.mobile.main.annotation.IntKindValue;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

@IntKindValue(2)
public class HighDefinition4GKind extends Base4GQualityKind {

    @Override
    public int getValue() {
        return 2;
    }

    @Override
    public String getName() {
        return "4g高清";
    }

    @Override
    public AudienceVideoQuality get4GQuality() {
        return AudienceVideoQuality.QUALITY_2;
    }
}
