/*
 * Chainable, mutable options that loadImage reads to choose between uniform downscaling and a
 * scale-and-cut to an exact size.
 */
package com.heytap.mid_kit.common.image;

public class ImageOption {
    public int targetWidth = 0;
    public int targetHeight = 0;

    public boolean enlarge = false;

    /**
     * Takes effect only in loadImage when both target sizes are positive.
     */
    public boolean strictRatio = false;

    public CutType cutType;

    ImageOption() {
    }

    public static ImageOption newOption() {
        return new ImageOption();
    }

    public ImageOption setTargetSize(int tw, int th) {
        targetWidth = tw;
        targetHeight = th;
        return this;
    }

    public ImageOption setEnlarge(boolean b) {
        enlarge = b;
        return this;
    }

    public ImageOption setStrictRatio(boolean b, CutType cutType) {
        strictRatio = b;
        this.cutType = cutType;
        return this;
    }
}
