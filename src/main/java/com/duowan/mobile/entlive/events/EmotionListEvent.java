/*
 * Holds a list of chat emotion words behind a getter.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatemotion.model.ChatEmotionWords;

import java.util.ArrayList;
import java.util.List;

public final class EmotionListEvent {
    private final List<ChatEmotionWords> emotions;

    public EmotionListEvent(List<ChatEmotionWords> emotions) {
        // Copying detaches the event from later changes to the caller's list. A null argument
        // throws NullPointerException here.
        this.emotions = new ArrayList<ChatEmotionWords>(emotions);
    }

    /**
     * Returns the internal copy itself, not a further copy.
     */
    public List<ChatEmotionWords> getEmotions() {
        return emotions;
    }
}
