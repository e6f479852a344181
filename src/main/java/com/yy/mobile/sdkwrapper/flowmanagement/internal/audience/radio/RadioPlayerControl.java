/*
 * Declares start, stop and release operations that implementing playback controllers provide.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio;

/**
 * 收听控制接口
 */
public interface RadioPlayerControl {
    void play();
    void stop();
    void release();
}
