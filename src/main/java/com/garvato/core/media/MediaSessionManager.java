/*
 * A CoreService contract for media sessions: set a mode, start, reset or destroy, check activity
 * and readiness, and read speaker states and a long-keyed stream map.
 */
package com.garvato.core.media;

import androidx.collection.LongSparseArray;

import com.garvato.core.CoreService;

import java.util.LinkedList;

/**
 * des: a media session manager
 *
 */
public interface MediaSessionManager extends CoreService {
    void setMode(int mediaMode);
    void startSession();
    void resetSession();
    void destroy();
    boolean isActive();
    boolean isReady();
    LinkedList<SpeakerState> getMediaSessions();
    LongSparseArray<Integer> getStreamMap();
}
