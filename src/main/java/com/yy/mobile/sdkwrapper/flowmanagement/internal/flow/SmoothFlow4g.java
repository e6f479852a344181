/*
 * Variant of the FlowKindBase setting with value 1, which selects SMOOTH, the same level MissFlow
 * returns.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.flow;

import com.duowan.mobile.main.annotation.IntKindValue;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowLevel;

/**
 * 4g流畅
 */
@IntKindValue(1)
public class SmoothFlow4g extends FlowKindBase {
    @Override
    public int getValue() {
        // Kept equal to the @IntKindValue(1) annotation on the class.
        return 1;
    }

    @Override
    public String getName() {
        return "4g流畅";
    }

    @Override
    public FlowLevel getFlowLevel() {
        return FlowLevel.SMOOTH;
    }
}
