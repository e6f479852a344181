/*
 * Wraps a native speech-message player. The constructor creates a native context from an audio
 * file path and keeps the returned handle, and each public control method passes that handle to
 * its matching native call. The native side reports events through the private static post*
 * methods, handing back the object it was given at creation. Each post* method casts that object
 * to SpeechMsgPlayer and calls the matching private On* method, which relays the event to the
 * registered notify listener.
 */
package com.duowan.mobile.media;

/**
 * 语音播放逻辑实现类
 */
public class SpeechMsgPlayer {

    /**
     * Receives every native event. While it is null, each On* method drops the event without
     * reporting anything.
     */
    private SpeechMsgPlayerNotify mSpeechMsgPlayerNotify = null;

    public interface SpeechMsgPlayerNotify {
        /**
         * playing status
         *
         * @param status      playing status code
         * @param strikeRatio strike ratio
         * @param lastCurrent last time 
         */
        public void OnAudioPlayStatus(int status, int strikeRatio, int lastCurrent);

        /**
         * error on playing
         */
        public void OnAudioPlayError();

        /**
         * playing finished
         *
         * @param strikeRatio  strike ratio
         * @param playDuration play duration
         */
        public void OnStopPlayData(int strikeRatio, int playDuration);

        /**
         * playing reached max time
         *
         * @param strikeRatio  strike ratio
         * @param playDuration play duration
         */

        public void OnReachMaxPlayTime(int strikeRatio, int playDuration);
    }

    /**
     * The listener can be set or replaced at any time. Events that arrive before it is set are
     * discarded rather than queued.
     */
    public void SetPlayerNotify(SpeechMsgPlayerNotify notify) {
        mSpeechMsgPlayerNotify = notify;
    }

    /**
     * open the audiofile for playing
     *
     * @return boolean
     */
    public boolean Open() {
        return nativeOpen(nativeCtxPointer);
    }

    /**
     * start playing
     */
    public void Start() {
        nativeStart(nativeCtxPointer);
    }

    /**
     * stop playing
     */
    public void Stop() {
        nativeStop(nativeCtxPointer);
    }

    /**
     * fetch audiofile total lengths
     */

    public long GetFileTime() {
        return nativeGetFileTime(nativeCtxPointer);
    }

    /**
     * destory the playing module
     */
    public void Destroy() {
        nativeDestroy(nativeCtxPointer);
    }

    public SpeechMsgPlayer(String audiofile) {
        // The native side keeps this instance as weakThiz and passes it back into the post*
        // callbacks. The returned long is the handle that every later native call uses.
        nativeCtxPointer = nativeCreateSpeechMsgPlayer(audiofile, this);
    }

    /**
     * These post* methods are called only from native code, hence the unused warning. The cast
     * assumes the argument is the instance that was given to nativeCreateSpeechMsgPlayer.
     */
    @SuppressWarnings("unused")
    private static void postAudioPlayStatus(Object weakThiz, int status, int strikeRatio, int lastCurrent) {
        SpeechMsgPlayer speechMsgPlayer = (SpeechMsgPlayer) weakThiz;
        speechMsgPlayer.OnAudioPlayStatus(status, strikeRatio, lastCurrent);
    }

    @SuppressWarnings("unused")
    private static void postAudioPlayError(Object weakThiz) {
        SpeechMsgPlayer speechMsgPlayer = (SpeechMsgPlayer) weakThiz;
        speechMsgPlayer.OnAudioPlayError();
    }

    @SuppressWarnings("unused")
    private static void postStopPlayData(Object weakThiz, int strikeRatio, int playDuration) {
        SpeechMsgPlayer speechMsgPlayer = (SpeechMsgPlayer) weakThiz;
        speechMsgPlayer.OnStopPlayData(strikeRatio, playDuration);
    }

    @SuppressWarnings("unused")
    private static void postReachMaxPlayTime(Object weakThiz, int strikeRatio, int playDuration) {
        SpeechMsgPlayer speechMsgPlayer = (SpeechMsgPlayer) weakThiz;
        speechMsgPlayer.OnReachMaxPlayTime(strikeRatio, playDuration);
    }

    /**
     * Runs on whatever thread the native callback uses, so the listener is invoked on that same
     * thread.
     */
    private void OnAudioPlayStatus(int status, int strikeRatio, int lastCurrent) {
        if (mSpeechMsgPlayerNotify != null) {
            mSpeechMsgPlayerNotify.OnAudioPlayStatus(status, strikeRatio, lastCurrent);
        }
    }

    private void OnAudioPlayError() {
        if (mSpeechMsgPlayerNotify != null) {
            mSpeechMsgPlayerNotify.OnAudioPlayError();
        }
    }

    private void OnStopPlayData(int strikeRatio, int playDuration) {
        if (mSpeechMsgPlayerNotify != null) {
            mSpeechMsgPlayerNotify.OnStopPlayData(strikeRatio, playDuration);
        }
    }

    private void OnReachMaxPlayTime(int strikeRatio, int playDuration) {
        if (mSpeechMsgPlayerNotify != null) {
            mSpeechMsgPlayerNotify.OnReachMaxPlayTime(strikeRatio, playDuration);
        }
    }

    /**
     * Handle to the native context, assigned only in the constructor.
     */
    private long nativeCtxPointer;

    private native long nativeCreateSpeechMsgPlayer(String audiofile, Object weakThiz);

    private native boolean nativeOpen(long ctx);

    private native void nativeStart(long ctx);

    private native void nativeStop(long ctx);

    private native long nativeGetFileTime(long ctx);

    private native void nativeDestroy(long ctx);
}
