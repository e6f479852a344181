/*
 * Callbacks a player invokes to report its lifecycle: preparation, first frame and video info,
 * start, pause and resume, buffering and caching progress, position and played time, decoder
 * status, completion and errors.
 */
package player.listener;

import com.valsaro.media.player.PlayerCloseType;

public interface PlayerListener {
    public void onFirstFrame(int ms);

    public void onPrepareCompleted();

    public void onUpdatePreparing(int prepareDuration, int currentNetworkSpeed);

    public void onVideoInfoReady(int videoWidth, int videoHeight, int videoDarMode);

    public void onPlayStart();

    public void onPlayProgressBegins();

    /**
     * Reports how playback ended as a PlayerCloseType, plus an int extra whose meaning the
     * interface leaves open.
     */
    public void onPlayProgressEnded(PlayerCloseType endType, int extra);

    public void onPlayPaused();

    public void onPlayResumed();

    public void onBufferCompleted();

    public void onUpdateBuffering(int bufferTime, int currentNetworkSpeed);

    public void onCachingUpdate(int percent);

    public void onCachingUpdatePos(int sizeCachEd);

    public void onUpdatePosition(int trackPosition);

    public void onUpdatePlayedTime(long currentTime);

    public void onDecoderStatusReportInfo(int playerId, String playerName, String statusInfo);

    public void onCompleted();

    public void onError(int what);
}
