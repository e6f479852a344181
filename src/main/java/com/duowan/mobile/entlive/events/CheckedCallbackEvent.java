/*
 * Holds a ChatInputView.NormalEmoIconCallBack privately and exposes it through one getter.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;

public final class CheckedCallbackEvent {

    private final ChatInputView.NormalEmoIconCallBack checkedCallback;

    public CheckedCallbackEvent(ChatInputView.NormalEmoIconCallBack callback) {
        this.checkedCallback = callback;
    }

    /**
     * Returns the callback exactly as it was passed to the constructor, or null if null was given.
     */
    public ChatInputView.NormalEmoIconCallBack getNormalEmoIconCheckedCallBack() {
        return checkedCallback;
    }
}
