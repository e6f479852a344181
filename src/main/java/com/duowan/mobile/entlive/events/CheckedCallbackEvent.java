package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatemotion.uicore.EmoticonCallbacks;

public final class CheckedCallbackEvent {

    private final EmoticonCallbacks.NormalEmoIconCallBack checkedCallback;

    public CheckedCallbackEvent(EmoticonCallbacks.NormalEmoIconCallBack callback) {
        this.checkedCallback = callback;
    }

    /**
     * Returns the callback given at construction; the reference is final and never replaced.
     */
    public EmoticonCallbacks.NormalEmoIconCallBack getNormalEmoIconCheckedCallBack() {
        return checkedCallback;
    }
}
