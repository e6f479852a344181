/*
 * Holds an int source and a restartLive flag, both final; CAMERA and CAPTURE give source values 0
 * and 1.
 */
package com.duowan.mobile.entlive.events;

/**
 * @desc 请求转换推流源
 */
public final class SourceEvent {
    public static final int CAMERA = 0;
    public static final int CAPTURE = 1;
    /**
     * 推流源类型
     */
    private final int source;

    /**
     * 是否重启直播
     */
    private final boolean restartLive;

    /**
     * Any int is accepted as source, not only the two constants.
     */
    public SourceEvent(int source, boolean restartLive) {
        this.source = source;
        this.restartLive = restartLive;
    }

    public int getSource() {
        return source;
    }

    public boolean isRestartLive() {
        return restartLive;
    }
}
