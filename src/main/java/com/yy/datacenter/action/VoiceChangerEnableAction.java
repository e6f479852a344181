/*
 * Immutable action holding one voice-changer flag. VoiceChangerEnableReducer reads it through
 * isVoiceChangerEnable and builds a new LiveRoomDataState only if the flag changes.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class VoiceChangerEnableAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_VoiceChangerEnableAction";

    private final boolean voiceChangerEnable;

    public VoiceChangerEnableAction(boolean voiceChangerEnable) {
        this.voiceChangerEnable = voiceChangerEnable;
    }

    public boolean isVoiceChangerEnable() {
        return voiceChangerEnable;
    }

    @Override
    public String getActionTypeName() {
        // Package prefix plus TAG.
        return "com.yy.datacenter.action." + TAG;
    }
}
