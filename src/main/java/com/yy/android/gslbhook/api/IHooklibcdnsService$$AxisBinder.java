/*
 * Builds the GslbHookApi implementation as a new HooklibcdnsService on every call, so the
 * once-only init guard, being per instance, holds only while callers reuse the object returned.
 */
package com.yy.android.gslbhook.api;

import com.yy.android.gslbhook.HooklibcdnsService;

import tv.athena.core.axis.AxisPointBuilder;

public final class IHooklibcdnsService$$AxisBinder implements AxisPointBuilder<GslbHookApi> {

    @Override
    public GslbHookApi buildAxisPoint(Class<GslbHookApi> axisPoint) {
        return new HooklibcdnsService();
    }
}
