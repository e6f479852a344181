/*
 * Contract for the live-room core, covering cover, title, counts, user events, playback position
 * and the live lifecycle. MobileLiveUtils fetches the implementation through CoreFactory.getCore
 * and drives replay sync by calling seekTo, requestData, addTanmu and updateBallot on it.
 */
package com.garvato.core.mobilelive;

import android.graphics.Bitmap;

import java.util.List;

public interface MobileLiveComponent {
    void getLiveMode();

    MobileLiveInfo getLiveInfo();

    void setLiveTitle(long uid, String title);

    void setCoverPath(String path);

    void setCoverUrl(String url);

    void setBgImage(String url);

    boolean isLiveStarted();

    Bitmap getCoverBitmap();

    void setReplayUrl(String url);

    void updateCounts(long uid, int type, int count, int value);

    void updateCountsWithFlag(long uid, int type, int count, int value, boolean flag);

    void addTanmu(long timeSecond, MobileLiveProtocol.MobileLiveTanmuInfoMarshall item);

    /**
     * MobileLiveUtils passes the uid as text, and a time in seconds that is either the package
     * start from calcDataTime or one package past the newest cached entry.
     */
    void requestData(String uid, int time);

    int getLiveStatus();

    void startLive();
    void stopLive();

    void releaseLive();

    long getLiveId();

    List<Long> getUserIds();

    void clearUsers();

    void onLiveEnd();

    MobileLiveType getLiveType();

    String getPlayUrl();

    String getStreamUrl();

    void setTags(List<String> tags);

    /**
     * MobileLiveUtils passes an int ballot count here, which is widened to long.
     */
    void updateBallot(long timeSec, long ballotCount, int pduration);

    void setReplayInfo(String replayUrl, long time, long endtime);

    void onUserJoin(long uid);

    void onUserLeave(long uid);

    void onUserKick(long uid);

    void seekTo(long time);

    void setPaused(boolean modPaused);

    void onUserMute(long uid);

    void onUserBan(long uid);

    void onUserUnban(long uid);


    void updateRank(long uid, int type, int rank);
}
