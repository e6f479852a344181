/*
 * Contract for tracking replay entries by replay id, uid and channel ids, with queries for speed,
 * video size, type, duration, title and position.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

import java.util.List;

public interface MobileLiveReplayManager {
    /**
     * Interface fields are implicitly public static final; the two states are 0 and 1, so an int
     * left at its default reads as STATE_NONE.
     */
    int STATE_NONE = 0;
    int STATE_ACTIVE = 1;

    void setSpeed(int speed);

    void addReplay(String replayId, long uid, long topSid, long subSid, int type, long time);

    void updateReplay(String replayId, long uid, long topSid, long subSid, int type, long time);

    void updateReplayIds(List<Integer> ids, long uid, long topSid, String replayId, long startTime, long endTime);

    void addReplayList(List<MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall> types, long uid, long topSid, String replayId, long startTime, long endTime);

    void clear();

    MediaVideoViewSize getVideoSize();

    int getReplayType();

    long getReplayDuration();

    String getReplayId();

    String getReplayTitle();

    int getReplayPosition();
}
