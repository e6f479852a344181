package com.heytap.heytapplayer.processor.audiofx;

import android.os.Parcel;

import androidx.annotation.NonNull;

/**
 * A named set of per-band gains in millibels. Subclasses fix the band count and the allowed level
 * range.
 */
public abstract class EqualizerPreset {
    private final String presetName;
    private final short[] bandLevels;


    /***
     * Constructor
     * @param presetName
     */
    public EqualizerPreset(String presetName) {
        this.presetName = presetName;
        this.bandLevels = new short[this.getNumberOfBands()];
    }

    /**
     * Copy constructor
     *
     * @param source It must not be null
     */
    public EqualizerPreset(EqualizerPreset source) {
        this(source.presetName, source.bandLevels);
    }

    public EqualizerPreset(String presetName,
                            short[] bandLevels) {
        this.presetName = presetName;

        if (bandLevels == null) {
            throw new IllegalArgumentException("bandLevels must not be null");
        }

        // The abstract getters run before any subclass constructor body, so they must not depend
        // on subclass fields.
        this.bandLevels = new short[this.getNumberOfBands()];
        setAllBandLevels(bandLevels);
    }

    public String getPresetName() {
        return presetName;
    }

    /**
     * Set the gain for all frequency bands in the equalizer.
     *
     * @param bandLevels The new equalizer gain in millibels (mB) for each band.
     *                   Its length must equal the value returned by {@link #getNumberOfBands}. Each value must be within [{@link #getMinBandLevel}, {@link #getMaxBandLevel}]
     */
    public void setAllBandLevels(@NonNull short[] bandLevels) {
        int bandSize = this.getNumberOfBands();
        // The length is checked first and values are then applied in order. A bad level at index i
        // leaves the bands before i already changed.
        if (bandLevels.length != bandSize) {
            throw new IllegalArgumentException("bandLevels length must be " + bandSize);
        }

        for (int i = 0; i < bandSize; i++) {
            setBandLevel(i, bandLevels[i]);
        }
    }

    /**
     * Set the gain for a Equalizer frequency band.
     *
     * @param band  The band index
     * @param level The new vol in millibels (mB). It must be within [{@link #getMinBandLevel()} , {@link #getMaxBandLevel()}]
     */
    public void setBandLevel(int band, short level) {
        int bandSize = this.getNumberOfBands();
        if (band < 0 || band >= bandSize) {
            throw new IllegalArgumentException("Band value must be in the range of [0, " + bandSize + "]");
        }
        // Both the index and the level are checked before the write, so a rejected call leaves the
        // array unchanged.
        checkBandLevel(level);
        bandLevels[band] = level;
    }

    private void checkBandLevel(short level) {
        short minVal = this.getMinBandLevel();
        short maxVal = this.getMaxBandLevel();

        if (level < minVal || level > maxVal) {
            throw new IllegalArgumentException("Band value must be in the range of [" + minVal + ", " + maxVal + "]");
        }
    }

    /**
     * Get all band levels
     *
     * @return Band levels(short array)
     */
    public short[] getBandLevels() {
        // This returns the backing array itself, so writes to it bypass the range checks.
        return this.bandLevels;
    }
    /**
     * Get current gain for a Equalizer frequency band.
     *
     * @param band The band index from 0 to the number of bands returned by {@link #getNumberOfBands}
     * @return The gain in millibels(mB)
     */
    public short getBandLevel(int band) {
        int bandSize = this.getNumberOfBands();
        if (band < 0 || band >= bandSize) {
            throw new IllegalArgumentException("Band value must be in the range of [0 ~ 9]");
        }

        return this.bandLevels[band];
    }


    /**
     * Get the number of bands this equalizer uses.
     *
     * @return The number of bands.
     */
    public abstract int getNumberOfBands();

    /**
     * Get the minimum band level
     *
     * @return Minimum band level
     */
    public abstract short getMinBandLevel();

    /**
     * Get the maximum band level
     *
     * @return Maximum band level
     */
    public abstract short getMaxBandLevel();

    // Parcel
    protected EqualizerPreset(Parcel source) {
        // Reads must follow the order used by writeToParcel: the name, then the int array.
        // readIntArray throws if the stored length differs from getNumberOfBands.
        this.presetName = source.readString();

        int bandSize = this.getNumberOfBands();
        int[] values = new int[bandSize];
        source.readIntArray(values);
        this.bandLevels = new short[bandSize];
        for (int i = 0; i < bandSize; i++) {
            // Levels are narrowed to short here without the range check that setBandLevel applies.
            this.bandLevels[i] = (short) values[i];
        }
    }

    protected void writeToParcel(Parcel dest, int flags) {
        dest.writeString(presetName);
        if (bandLevels != null) {
            // Levels are written as ints so the Parcel constructor can read them back with
            // readIntArray.
            int[] values = new int[bandLevels.length];
            for (int i = 0; i < this.bandLevels.length; i++) {
                values[i] = bandLevels[i];
            }
            dest.writeIntArray(values);
        }
    }
}
