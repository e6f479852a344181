/*
 * Folds a VoiceChangerEnableAction into LiveRoomDataState. reduce keeps the incoming state when
 * the action is null or the flag is unchanged, and otherwise builds a new state from the old one
 * with only the voice-changer flag set.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.VoiceChangerEnableAction;
import com.yy.mobile.model.Reducer;

public class VoiceChangerEnableReducer implements Reducer<LiveRoomDataState, VoiceChangerEnableAction> {

    @Override
    public Class<VoiceChangerEnableAction> getActionClass() {
        return VoiceChangerEnableAction.class;
    }

    @Override
    public LiveRoomDataState reduce(VoiceChangerEnableAction action, LiveRoomDataState state) {
        // Only calls on this reducer are serialized, through its own class monitor.
        synchronized (VoiceChangerEnableReducer.class) {
            if (action != null) {
                // state is dereferenced before any check, so it must be non-null. Equal flags,
                // e.g. false and false, return the original object.
                if (state.isVoiceChangerEnable() == action.isVoiceChangerEnable()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setVoiceChangerEnable(action.isVoiceChangerEnable());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
