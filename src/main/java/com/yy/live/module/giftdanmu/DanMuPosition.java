package com.yy.live.module.giftdanmu;

/**
 * Where the danmaku area sits in the live room: at the top or at the bottom of the video.
 */
public enum DanMuPosition {
    TOP,
    BOTTOM
}
