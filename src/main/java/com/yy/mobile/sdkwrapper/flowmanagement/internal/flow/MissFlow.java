package com.yy.mobile.sdkwrapper.flowmanagement.internal.flow;

import com.duowan.mobile.main.annotation.IntKindValue;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowLevel;

/**
 * Value used when the user is not in the experiment.
 */
@IntKindValue(-1)
public class MissFlow extends FlowKindBase {
    @Override
    public int getValue() {
        // Keep in step with @IntKindValue(-1) above and defValue on FlowKindBase.
        return -1;
    }

    @Override
    public String getName() {
        return "不命中";
    }

    @Override
    public FlowLevel getFlowLevel() {
        // Gives SMOOTH, the same level SmoothFlow4g returns.
        return FlowLevel.SMOOTH;
    }
}
