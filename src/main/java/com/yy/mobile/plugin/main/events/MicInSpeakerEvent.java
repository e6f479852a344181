/*
 * Holds a LinkedList of MicSpeaker entries in a final field; the list is shared by reference, so
 * its contents can still change.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.media.MicSpeaker;

import java.util.LinkedList;

public final class MicInSpeakerEvent {
    private final LinkedList<MicSpeaker> micInSpeakerList;

    public MicInSpeakerEvent(LinkedList<MicSpeaker> list) {
        this.micInSpeakerList = list;
    }

    public LinkedList<MicSpeaker> getMicInSpeakerLinkedList() {
        return micInSpeakerList;
    }
}
