/*
 * Folds a CurrentBasicChannelInfoAction into LiveRoomDataState. reduce replaces the stored
 * BasicChannelInfo reference with the action's reference when the two differ, and returns the
 * input state when the action is null or the references match.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CurrentBasicChannelInfoAction;
import com.yy.mobile.model.Reducer;

public class CurrentBasicChannelInfoReducer implements Reducer<LiveRoomDataState, CurrentBasicChannelInfoAction> {

    @Override
    public Class<CurrentBasicChannelInfoAction> getActionClass() {
        return CurrentBasicChannelInfoAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CurrentBasicChannelInfoAction action, LiveRoomDataState state) {
        synchronized (CurrentBasicChannelInfoReducer.class) {
            if (action != null) {
                // This is reference identity, not equals. Two distinct objects with identical
                // contents still produce a new state, and null against null keeps the old state. A
                // null action payload replacing a non-null one is stored as null.
                if (state.getCurrentBasicChannelInfo() == action.getCurrentBasicChannelInfo()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCurrentBasicChannelInfo(action.getCurrentBasicChannelInfo());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
