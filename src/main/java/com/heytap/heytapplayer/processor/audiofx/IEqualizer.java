package com.heytap.heytapplayer.processor.audiofx;

/**
 * An equalizer of the player's audio: bands with their levels and frequencies, and a pre-amp.
 * Levels are in millibels, frequencies in milliHertz, as android.media.audiofx.Equalizer has them.
 */
public interface IEqualizer extends IAudioEffect {

    void setFilterType(int type);

    /** The band that holds this frequency. */
    short getBand(int frequency) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    int[] getBandFreqRange(short band) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    short getBandLevel(short band) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    short[] getBandLevelRange() throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    int getCenterFreq(short band) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    short getNumberOfBands() throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    void setBandLevel(short band, short level) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    short[] getAllBandLevels() throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    void setAllBandLevels(short[] levels) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException;

    void setPreAmpLevel(float level);

    float getPreAmpLevel();
}
