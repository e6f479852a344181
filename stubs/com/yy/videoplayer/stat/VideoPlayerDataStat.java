// Stand-in for the play stats of the native video player SDK (com.yy.videoplayer), which no
// registry serves: no decoder runs, so there are no audience stats to report.
package com.yy.videoplayer.stat;

public class VideoPlayerDataStat {

    private static final VideoPlayerDataStat INSTANCE = new VideoPlayerDataStat();

    public static VideoPlayerDataStat getInstance() {
        return INSTANCE;
    }

    /** The audience stats of a play session: empty, as nothing is played. */
    public String getAudienceVideoData(long sessionId) {
        return "";
    }
}
