/*
 * Holds image cropping settings built fluently: newOption starts from a zero target size with
 * enlarging and strict-ratio cropping off, and each setter returns the same instance so calls
 * chain.
 */
package com.heytap.yoli.utils;

import com.heytap.mid_kit.common.image.CutType;

/**
 * 图片裁切配置.
 *
 */
public class ImageCutOption {
    /***
     * 目标图的宽度.
     */
    int targetWidth;
    /***
     * 目标图的高度.
     */
    int targetHeight;
    /***
     * 允许对小图进行放大.
     */
    boolean enlarge;
    /***
     * 按比例进行裁切以及裁切类别
     */
    boolean strictRatio;
    /**
     * Stays null until setStrictRatio sets it together with the strictRatio flag.
     */
    CutType cutType;
    ImageCutOption() {
        targetWidth = 0;
        targetHeight = 0;
        enlarge = false;
        strictRatio = false;
    }

    public static ImageCutOption newOption() {
        return new ImageCutOption();
    }

    public ImageCutOption setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    public ImageCutOption setEnlarge(boolean isEnlarge) {
        enlarge = isEnlarge;
        return this;
    }

    public ImageCutOption setStrictRatio(boolean isStrictRatio, CutType cutType) {
        strictRatio = isStrictRatio;
        this.cutType = cutType;
        return this;
    }
}
