/*
 * Directory names for IM, images, voice and gift animations, each a subfolder of the host
 * directory name joined with the platform file separator. The private constructor keeps this a
 * constants holder.
 */
package com.garvato.core;

import com.yy.mobile.baseapi.common.Constants;

import java.io.File;

/**
 * 应用目录名, 均相对于 CacheDirUtil 给出的缓存根目录.
 */
public final class AppDirectories {
    public static final String GARVATO_DIR_NAME = Constants.Host.GARVATO_DIR_NAME;
    public static final String IM_DIR = GARVATO_DIR_NAME + File.separator + "im";
    public static final String IMAGE_DIR = GARVATO_DIR_NAME + File.separator + "image";
    public static final String VOICE_DIR = GARVATO_DIR_NAME + File.separator + "voice";
    public static final String GIFT_ANIMATION_DIR = GARVATO_DIR_NAME + File.separator + "giftanimation";

    private AppDirectories() {
    }
}
