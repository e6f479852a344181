package com.valsaro.media.player;

/**
 * Why a player closed: stopped by the caller, played to the end, or failed.
 */
public enum PlayerCloseType {
    TYPE_STOP_PLAY,
    TYPE_COMPLETE,
    TYPE_ERROR
}
