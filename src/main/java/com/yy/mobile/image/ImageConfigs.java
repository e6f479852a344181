/*
 * Describes how an image is decoded: a target size in pixels, its source type, a quality mode and
 * the bitmap format. Sizes come from the system display metrics, with the shorter screen side as
 * the width so the presets do not change with orientation. Each size is computed when its config
 * is built. The static factories fix the source type to DEFAULT and vary only size and format,
 * while the source-type constructor picks both from the type.
 */
package com.yy.mobile.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * How large (and in which bitmap format) an image is decoded and cached. The preset sizes follow
 * the screen: full is the whole screen, big a screen-wide square, default half and small a
 * quarter of the screen width.
 */
public class ImageConfigs {

    /**
     * Where an image comes from; it picks the decode size when no size is given.
     */
    public enum ImageSourceType {
        DEFAULT,
        GENERAL,
        CAMERA,
        PNG,
        EMOTION
    }

    public enum ImageQualityMode {
        NORMAL
    }

    /**
     * Whether the decoded bitmap keeps an alpha channel.
     */
    public enum ImageTransparency {
        /**
         * RGB_565 stores 2 bytes per pixel with no alpha and ARGB_8888 stores 4 bytes with alpha,
         * so RGB_565 halves the memory of an opaque image.
         */
        RGB_565(Bitmap.Config.RGB_565),
        ARGB_8888(Bitmap.Config.ARGB_8888);

        private final Bitmap.Config bitmapConfig;

        ImageTransparency(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
        }

        public Bitmap.Config getBitmapConfig() {
            return bitmapConfig;
        }
    }

    /**
     * Target decode size in pixels.
     */
    public static class ImagePrecision {
        private final int width;
        private final int height;

        public ImagePrecision(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final ImagePrecision imagePrecision;
    private final ImageSourceType imageSourceType;
    private final ImageQualityMode imageQualityMode;
    private final ImageTransparency imageTransparency;

    public ImageConfigs(int width, int height) {
        // A caller-given size keeps the DEFAULT source type and the opaque RGB_565 format.
        this(new ImagePrecision(width, height), ImageSourceType.DEFAULT, ImageQualityMode.NORMAL, ImageTransparency.RGB_565);
    }

    /**
     * Camera, general and PNG images are decoded at full screen size, emotions at the small size,
     * the rest at the default size.
     */
    public ImageConfigs(ImageSourceType sourceType, ImageQualityMode qualityMode) {
        // Only PNG sources get ARGB_8888, since they may have transparency; every other type
        // decodes to RGB_565.
        this(precisionOf(sourceType), sourceType, qualityMode,
                sourceType == ImageSourceType.PNG ? ImageTransparency.ARGB_8888 : ImageTransparency.RGB_565);
    }

    private ImageConfigs(ImagePrecision precision, ImageSourceType sourceType, ImageQualityMode qualityMode,
                         ImageTransparency imageTransparency) {
        this.imagePrecision = precision;
        this.imageSourceType = sourceType;
        this.imageQualityMode = qualityMode;
        this.imageTransparency = imageTransparency;
    }

    public ImagePrecision getImagePrecision() {
        return imagePrecision;
    }

    public ImageSourceType getImageSourceType() {
        return imageSourceType;
    }

    public ImageQualityMode getImageQualityMode() {
        return imageQualityMode;
    }

    public ImageTransparency getImageTransparency() {
        return imageTransparency;
    }

    private static ImagePrecision precisionOf(ImageSourceType type) {
        // Worked case on a 1080x1920 screen: CAMERA, GENERAL and PNG get 1080x1920, EMOTION gets
        // 270x270 and DEFAULT gets 540x540.
        switch (type) {
            case CAMERA:
            case GENERAL:
            case PNG:
                return fullPrecision();
            case EMOTION:
                return square(screenWidth() / 4);
            default:
                return square(screenWidth() / 2);
        }
    }

    private static int screenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The shorter side is used so portrait and landscape give the same width, and the floor of
        // 1 keeps empty metrics from giving a zero width; Resources.getSystem reports the whole
        // display, not a particular window.
        return Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
    }

    private static ImagePrecision fullPrecision() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Width is the shorter side and height the longer one, so the full size is portrait-shaped
        // in either orientation, e.g. 1080x1920.
        return new ImagePrecision(Math.max(1, Math.min(dm.widthPixels, dm.heightPixels)),
                Math.max(1, Math.max(dm.widthPixels, dm.heightPixels)));
    }

    private static ImagePrecision square(int size) {
        return new ImagePrecision(size, size);
    }

    private static ImageConfigs of(ImagePrecision precision, ImageTransparency transparency) {
        // Factory configs carry the DEFAULT source type and NORMAL quality whatever size they use.
        return new ImageConfigs(precision, ImageSourceType.DEFAULT, ImageQualityMode.NORMAL, transparency);
    }

    public static ImageConfigs defaultImageConfig() {
        // Half the shorter side, e.g. 540x540 on a 1080-wide screen; smallImageConfig uses a
        // quarter and bigImageConfig the whole width.
        return of(square(screenWidth() / 2), ImageTransparency.RGB_565);
    }

    public static ImageConfigs defaultARGBImageConfig() {
        return of(square(screenWidth() / 2), ImageTransparency.ARGB_8888);
    }

    public static ImageConfigs smallImageConfig() {
        return of(square(screenWidth() / 4), ImageTransparency.RGB_565);
    }

    public static ImageConfigs bigImageConfig() {
        return of(square(screenWidth()), ImageTransparency.RGB_565);
    }

    public static ImageConfigs fullImageConfig() {
        return of(fullPrecision(), ImageTransparency.RGB_565);
    }

    public static ImageConfigs fullARGBImageConfig() {
        // Same size as fullImageConfig but with alpha, at twice the memory per pixel.
        return of(fullPrecision(), ImageTransparency.ARGB_8888);
    }
}
