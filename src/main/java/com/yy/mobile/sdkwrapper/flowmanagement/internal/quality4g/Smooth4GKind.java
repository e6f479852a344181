/*
 * The value-1 variant: getValue returns 1 to match @IntKindValue(1), and get4GQuality yields
 * QUALITY_1, the same result as the -1 no-hit variant.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality4g;

import com.duowan.mobile.main.annotation.IntKindValue;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

@IntKindValue(1)
public class Smooth4GKind extends Base4GQualityKind {

    @Override
    public int getValue() {
        return 1;
    }

    @Override
    public String getName() {
        return "4g流畅";
    }

    @Override
    public AudienceVideoQuality get4GQuality() {
        return AudienceVideoQuality.QUALITY_1;
    }
}
