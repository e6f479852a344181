package com.sohu.player;

/**
 * Interface definition for a callback to be invoked when sohu player associated events.
 */
public interface PlayerListener {
    /**
     * Called to update status in buffering a sohu player is playing video online.
     *
     * @param percent The percentage (0-100) of the content that has been buffered or played thus far.
     * @param secbc Video content, the number of second buffered is stored here.
     */
    void onBufferingUpdate(int percent, int secbc);
    /**
     * Called when an error occurs during the playing process.
     *
     * @param what error about what
     * @param extra extra info about the event
     */
    void onErrorReport(int what, int extra);
    /**
     * Called to indicate that the Media played position has changed.
     *
     * @param pos current position of media.
     */
    void onUpdatePlayPosition(int pos);
    /**
     * Called to indicate the video size.
     *
     * @param width  the width of the video
     * @param height the height of the video
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * Called when the media file is ready for playback.
     */
    void onPrepared();

    /**
     * Called when buffering begins.
     */
    void onBufferingStart();

    /**
     * Called when the end of a media source has been reached during playback.
     */

    void onComplete();
    /**
     * Called when the media decoder choosed.
     *
     * @param type decoder type. 1:hardware 0:normal
     */
    void onDecodeTypeChange(int type);
    /**
     * Called to indicate duration info to sdk.
     *
     * @param duration duration of media.
     */
    void onUpdateDuration(int duration);

    /**
     * Called for the first frame. It takes secbc, the name also used in onBufferingUpdate.
     */
    void onFirstFrame(int secbc);
    /**
     * Called to report the audio data.
     *
     * @param data the audio data
     */
    void onRecvAudioData(byte[] data);

    /**
     * Called to show decoder status to sdk.
     *
     * @param decoderType decoder type. 1:hardware 0:normal
     * @param decodeInfo decode error info
     */
    void onDecoderStatusReport(int decoderType, String decodeInfo);

    /**
     * Called to report caton analysis result, 卡顿分析信息
     *
     * @param catonAnalysisResult 卡顿分析信息
     */
    void onCatonAnalysis(String catonAnalysisResult);

    /**
     * Caled to tell encode result event is over, for onEncodeGif
     *
     * @param result 执行结果
     */
    void onEncodeGifComplete(int result);

    /**
     * Called to report dlna new video url
     */
    void onDLNANewVideoUrl(String newUrl);

}
