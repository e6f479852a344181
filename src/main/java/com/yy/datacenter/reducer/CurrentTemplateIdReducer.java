/*
 * Folds a CurrentTemplateIdAction into LiveRoomDataState. reduce checks whether the template ids
 * match, nulls only with nulls and other strings ignoring case, and replaces the stored id through
 * LiveRoomDataStateBuilder only when they differ.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CurrentTemplateIdAction;
import com.yy.mobile.model.Reducer;

public class CurrentTemplateIdReducer implements Reducer<LiveRoomDataState, CurrentTemplateIdAction> {

    @Override
    public Class<CurrentTemplateIdAction> getActionClass() {
        return CurrentTemplateIdAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CurrentTemplateIdAction action, LiveRoomDataState state) {
        // The class monitor serializes only this reducer's calls.
        synchronized (CurrentTemplateIdReducer.class) {
            if (action != null) {
                // Both null, or both non-null and equal ignoring case, keep the state. For
                // example, stored "Tpl" with action "TPL" returns the same state still holding
                // "Tpl". Stored "Tpl" with null builds a state whose id is null.
                if ((state.getCurrentTemplateId() == null && action.getCurrentTemplateId() == null)
                        || (state.getCurrentTemplateId() != null && action.getCurrentTemplateId() != null
                        && state.getCurrentTemplateId().equalsIgnoreCase(action.getCurrentTemplateId()))) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCurrentTemplateId(action.getCurrentTemplateId());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
