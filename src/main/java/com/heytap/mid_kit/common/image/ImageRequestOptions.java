/*
 * Holds image request settings in public fields; create() starts with zero size, caching and
 * cropping off and a null cut type, and each setter returns the same instance for chaining.
 */
package com.heytap.mid_kit.common.image;

public class ImageRequestOptions {
    public int width = 0;
    public int height = 0;
    public boolean cacheEnabled = false;
    public boolean cropEnabled = false;
    public CutType cutType;

    /**
     * Package-private, so code outside this package must use create().
     */
    ImageRequestOptions() {

    }

    public static ImageRequestOptions create() {
        return new ImageRequestOptions();
    }

    public ImageRequestOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;

        return this;
    }

    public ImageRequestOptions setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;

        return this;
    }

    /**
     * Both values are stored as given, even when cropping is off.
     */
    public ImageRequestOptions setCrop(boolean cropEnabled, CutType cutType) {
        this.cropEnabled = cropEnabled;
        this.cutType = cutType;

        return this;
    }
}
