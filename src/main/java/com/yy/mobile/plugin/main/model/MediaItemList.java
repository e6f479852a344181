/*
 * Keeps a LinkedList of SpeakerState items by reference; callers reading getMediaItems can change
 * the list in place.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.media.SpeakerState;

import java.util.LinkedList;

// Media item list holder
public final class MediaItemList {
    private final LinkedList<SpeakerState> mediaItems;

    public MediaItemList(LinkedList<SpeakerState> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public LinkedList<SpeakerState> getMediaItems() {
        return mediaItems;
    }
}
