/*
 * The user's mobile live is either not running or a lianmai live.
 */
package com.garvato.core.mobilelive;

/**
 * 手机直播类型, 未开播时为NOT_LIVING
 */
public enum MobileLiveType {
    NOT_LIVING,
    /**
     * 连麦直播
     */
    MOBILE_LIVE_TYPE_LIAN_MAI
}
