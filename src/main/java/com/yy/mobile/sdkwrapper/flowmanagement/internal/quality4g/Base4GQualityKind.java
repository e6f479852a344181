/*
 * Integer setting that selects a default 4G video quality, with setting path yy_android_717_4G_HD
 * and default -1; the subclasses shown pair that integer with an AudienceVideoQuality.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality4g;

import com.duowan.mobile.main.annotation.IntKindSetting;
import com.duowan.mobile.main.kinds.Kind;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

@IntKindSetting(
        alias = "手y7.17 4g默认高清AbTest",
        defValue = -1,
        settingPath = "yy_android_717_4G_HD"
)
public abstract class Base4GQualityKind implements Kind {

    public abstract int getValue();

    public abstract AudienceVideoQuality get4GQuality();

}
