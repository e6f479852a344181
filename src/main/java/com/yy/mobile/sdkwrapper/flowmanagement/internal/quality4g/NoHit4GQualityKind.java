/*
 * The -1 variant, the same value as the base's declared default: getValue returns -1 to match
 * @IntKindValue(-1), and get4GQuality yields QUALITY_1, as Smooth4GKind does.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality4g;

import com.duowan.mobile.main.annotation.IntKindValue;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

@IntKindValue(-1)
public class NoHit4GQualityKind extends Base4GQualityKind {

    @Override
    public int getValue() {
        return -1;
    }

    @Override
    public String getName() {
        return "不命中";
    }

    @Override
    public AudienceVideoQuality get4GQuality() {
        return AudienceVideoQuality.QUALITY_1;
    }
}
