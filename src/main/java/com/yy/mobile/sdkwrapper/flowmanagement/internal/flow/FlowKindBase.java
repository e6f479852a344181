package com.yy.mobile.sdkwrapper.flowmanagement.internal.flow;

import com.duowan.mobile.main.annotation.IntKindSetting;
import com.duowan.mobile.main.kinds.Kind;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowLevel;

/**
 * defValue -1 equals the value MissFlow returns.
 */
@IntKindSetting(settingPath = "yy_android_717_4G_HD", defValue = -1, alias = "手y7.17 4g默认高清AbTest")
public abstract class FlowKindBase implements Kind {
    public abstract int getValue();

    /** Stream level to use on 4g for this experiment group. */
    public abstract FlowLevel getFlowLevel();
}
