/*
 * Final class with final fields: a volume value for one uid that cannot change after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public final class AudioVolumeEvent {
    /**
     *  用户ID
     */
    public final long uid;
    /**
     * 用户音量值
     */
    public final int volume;

    public AudioVolumeEvent(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
