/*
 * Reduces a test-host-version action onto a YYState, replacing the version string through a
 * Builder copy only when it actually differs.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_TestHostVersionAction;
import com.yy.mobile.model.Reducer;

public class YYState_TestHostVersionReduce implements Reducer<YYState, YYState_TestHostVersionAction> {
    @Override
    public Class<YYState_TestHostVersionAction> getActionClass() {
        return YYState_TestHostVersionAction.class;
    }

    @Override
    public YYState reduce(YYState_TestHostVersionAction action, YYState state) {
        // The class lock serializes this reducer's calls across instances.
        synchronized (YYState_TestHostVersionReduce.class) {
            if (null == action) {
                return state;
            }
            // Two nulls count as equal, and two non-null strings are compared ignoring case. For
            // example, held "ABC" and action "abc" return the same state, while held null and
            // action "x" build a new one.
            if ((null == state.getTestHostVersion() && null == action.getTestHostVersion()) ||
                    (null != state.getTestHostVersion() && null != action.getTestHostVersion() &&
                            state.getTestHostVersion().equalsIgnoreCase(action.getTestHostVersion()))) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setTestHostVersion(action.getTestHostVersion());
            return builder.build();
        }
    }
}
