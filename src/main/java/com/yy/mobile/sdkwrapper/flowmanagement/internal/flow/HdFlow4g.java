/*
 * Variant of the FlowKindBase setting with value 2, which selects the HIGH_DEFINITION stream level
 * on 4g.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.flow;

import com.duowan.mobile.main.annotation.IntKindValue;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowLevel;

/**
 * 4g高清
 */
@IntKindValue(2)
public class HdFlow4g extends FlowKindBase {
    @Override
    public int getValue() {
        // Kept equal to the @IntKindValue(2) annotation on the class.
        return 2;
    }

    @Override
    public String getName() {
        return "4g高清";
    }

    @Override
    public FlowLevel getFlowLevel() {
        return FlowLevel.HIGH_DEFINITION;
    }
}
