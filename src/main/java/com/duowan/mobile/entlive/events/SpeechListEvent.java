/*
 * Keeps its own copy of a QuickSpeechGroup list.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatemotion.data.QuickSpeechGroup;

import java.util.ArrayList;
import java.util.List;

public final class SpeechListEvent {

    private final List<QuickSpeechGroup> speeches;

    public SpeechListEvent(List<QuickSpeechGroup> speeches) {
        // Copying detaches the event from the caller's list, and passing null throws
        // NullPointerException.
        this.speeches = new ArrayList<>(speeches);
    }

    public List<QuickSpeechGroup> getSpeechList() {
        return speeches;
    }
}
