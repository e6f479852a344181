package com.duowan.mobile.media;

import com.duowan.mobile.utils.AppLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for playback/replay players, defines the callback interfaces, status codes and shared state
 */
public class IPlayer {

    /**
     * Player status codes
     */
    // player is idle
    public static final int STATUS_IDLE = 0;
    // started
    public static final int STATUS_START = 1;
    // stopped
    public static final int STATUS_STOP = 2;
    // finished playback
    public static final int STATUS_PLAYBACK_FINISHED = 3;
    // release current player
    public static final int STATUS_RELEASE_ME = 100;
    // no error
    public static final int ERROR_NO_ERROR = -100;
    // open file failed
    public static final int ERROR_OPEN_FILE_FAIL = -1;
    // audioengine error
    public static final int ERROR_AUDIOENGINE_ERROR = -2;
    // prepare failed
    public static final int ERROR_STUDIO_REPLAY_PREPARE_ERROR = -3;
    // playback failed
    public static final int ERROR_STUDIO_PLAYBACK_ERROR = -4;
    // status error
    public static final int STATUS_ERROR = 101;

   /*
    * Current playback status
    */
    public int mPlaybackStatus;

    /**
     * Audio media file download progress
     */
    public interface IDownloadStatusUpdate {
        /**
         * idx is the reporting player's getIndex() value, so one handler can serve several
         * players.
         */
        void onDownloadStatusUpdate(long idx, int percent);
    }

    /**
     * Player error, status and complete callback
     */
    public interface IPlayerStatusUpdate {
        void onStatusUpdate(long idx, int status, int extra);
    }

    /**
     * Playback progress callback(current, total_duration)
     */
    public interface IProgressUpdate {
        void onProgressUpdate(long idx, int progress, int total);
    }

    public interface IPlayerManagerUpdate {
        void onUpdate(long idx, int isNext, int isLast);
    }

    // index
    public long idx = 0;

    // Player running state
    public AtomicBoolean mRunning = null;

    // Player status callback for readers
    public IPlayerStatusUpdate mPlayerStatusUpdateHandler = null;

    // Progress callback
    public IProgressUpdate mProgressUpdateHandler = null;

    // Status callback for managers
    public IPlayerManagerUpdate mPlayerManagerUpdateHandler = null;

    public void setStatusUpdateHandler(IPlayerStatusUpdate handler) {
        this.mPlayerStatusUpdateHandler = handler;
    }

    public void setProgressUpdateHandler(IProgressUpdate handler) {
        this.mProgressUpdateHandler = handler;
    }

    public void setPlayerManagerUpdateHandler(IPlayerManagerUpdate handler) {
        this.mPlayerManagerUpdateHandler = handler;
    }

    public long getIndex() {
        return idx;
    }

    public boolean isRunning() {
        // mRunning starts as null, so this throws NullPointerException until mRunning has been
        // assigned.
        return mRunning.get();
    }

    /**
     * Pause, resume and stop do nothing in this class and only take effect where they are
     * overridden.
     */
    public void pause() {
        // NOOP
    }

    public void resume() {
        // NOOP
    }

    public void stopPlayback() {
        // NOOP
    }

    public void setAndSendStatus(int status, int err) {
        AppLogger.debug(this, "status change " + status);
        // The status is stored before either callback runs, so a handler that reads
        // mPlaybackStatus sees the new value.
        this.mPlaybackStatus = status;

        // Both handlers are optional and are called on the caller's thread, in this order, before
        // this method returns.
        if (mPlayerStatusUpdateHandler != null)
            mPlayerStatusUpdateHandler.onStatusUpdate(idx, status, err);
        // The manager callback receives status and err in its isNext and isLast positions.
        if (mPlayerManagerUpdateHandler != null)
            mPlayerManagerUpdateHandler.onUpdate(idx, status, err);
    }

    public void releasePlayer() {
        AppLogger.debug(this, "Relase Handler and HandlerThread thread");
    }
}
