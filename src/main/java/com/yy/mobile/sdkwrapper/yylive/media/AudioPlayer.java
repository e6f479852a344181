/*
 * Player contract exposed to callers, with a nested factory so callers depend only on this
 * interface.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface AudioPlayer {

    boolean open(String filePath);

    void play();

    void stop();

    void pause();

    void resume();

    void seek(long second);

    void setPlayerVolume(long percent);

    void setKaraokeMixGain(float percent);

    void setFeedBackToMicMode(long mode);

    void enableEqualizer(boolean enable);

    void setToneSelValue(long toneSel);

    long getTotalPlayLengthMS();

    long getCurrentPlayTimeMS();

    void setPlayerEndHandle(PlayerEndListener handler);

    void destroy();

    class AudioPlayerFactory {
        /**
         * Returns a new AudioFilePlayerImpl on each call; nothing is cached or shared between
         * players.
         */
        public static AudioPlayer createAudioFilePlayer() {
            return new AudioFilePlayerImpl();
        }
    }

}
