package com.valsaro.media.core;

/**
 * The player core that PlayerSelector makes: the SOFA engine or the system MediaPlayer.
 */
public enum PlayerType {
    SOFA_TYPE,
    SYSTEM_TYPE
}
