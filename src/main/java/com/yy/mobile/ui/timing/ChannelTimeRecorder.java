/*
 * Records wall-clock durations in milliseconds for the stages of a channel switch, kept in one
 * shared instance. Each stage has a start method that stamps System.currentTimeMillis and an over
 * method that stores the difference from that stamp, which the getters return; values stay 0 until
 * measured. Calling an over method with no earlier start measures from 0, giving the whole current
 * epoch time.
 */
package com.yy.mobile.ui.timing;

/**
 * 频道各项时间统计，默认为0
 */
public class ChannelTimeRecorder {

    private static ChannelTimeRecorder sInstance;
    /**
     * 切片检测耗时
     */
    private long slipStartTime = 0;
    private long slipTime = 0;
    /**
     * 离开前一个频道时间用时
     */
    private long leaveChannelStartTime = 0;
    private long leaveChannelTime = 0;
    /**
     * 加入新频道时间用时
     */
    private long joinChannelStartTime = 0;
    private long joinChannelTime = 0;
    /**
     * 到达音视频流时间用时 单位：毫秒
     */
    private long arriveMediaStartTime = 0;
    private long arriveMediaTime = 0;
    /**
     * 收到第一帧视频显示用时 单位：毫秒
     * 与到达音视频流从同一时间点开始计算
     */
    private long firstFrameStartTime = 0;
    private long firstFrameTime = 0;
    /**
     * init 到 stop 的总用时 单位：毫秒
     */
    private long allTime = 0;
    private long initStartTime = 0;

    /**
     * 是否已经开始
     */
    private boolean started = false;
    /**
     * 是否已经记录到达音视频流用时
     */
    private boolean arriveMediaReported;
    /**
     * 是否已经记录第一帧用时
     */
    private boolean firstFrameReported;
    /**
     * 游戏基准线时间
     */
    private long gameMinBuffer = 0;

    private ChannelTimeRecorder() {

    }

    /**
     * Creates the single instance on first use, taking the lock only while it is still null.
     */
    public static ChannelTimeRecorder instance() {
        if (sInstance == null) {
            synchronized (ChannelTimeRecorder.class) {
                if (sInstance == null) {
                    sInstance = new ChannelTimeRecorder();
                }
            }
        }
        return sInstance;
    }

    public void slipTimeStart() {
        slipStartTime = System.currentTimeMillis();
    }

    public void slipTimeOver() {
        slipTime = System.currentTimeMillis() - slipStartTime;
    }

    public void leaveChannelTimeStart() {
        leaveChannelStartTime = System.currentTimeMillis();
    }

    public void leaveChannelTimeOver() {
        leaveChannelTime = System.currentTimeMillis() - leaveChannelStartTime;
    }

    public void joinChannelTimeStart() {
        joinChannelStartTime = System.currentTimeMillis();
    }

    public void joinChannelTimeOver() {
        joinChannelTime = System.currentTimeMillis() - joinChannelStartTime;
    }

    /**
     * Media arrival and first frame share this start stamp, and both flags are reset so each over
     * method records again for the new stream.
     */
    public void arriveMediaTimeStart() {
        arriveMediaStartTime = System.currentTimeMillis();
        firstFrameStartTime = arriveMediaStartTime;
        arriveMediaReported = false;
        firstFrameReported = false;
    }

    public void arriveMediaTimeOver() {
        // Only the first call after a start is recorded. Example: start at 1000, a first call at
        // 1250 stores 250, and a later call at 1400 is ignored.
        if (!arriveMediaReported) {
            arriveMediaTime = System.currentTimeMillis() - arriveMediaStartTime;
            arriveMediaReported = true;
        }
    }

    public void firstFrametimeOver() {
        if (!firstFrameReported) {
            firstFrameTime = System.currentTimeMillis() - firstFrameStartTime;
            firstFrameReported = true;
        }

    }

    public void init() {
        initStartTime = System.currentTimeMillis();
        started = true;
    }

    public void stop() {
        // Without a preceding init this does nothing, and a second stop keeps the first total.
        if (started) {
            allTime = System.currentTimeMillis() - initStartTime;
            started = false;
        }
    }

    public long getGameMinBuffer() {
        return gameMinBuffer;
    }

    /**
     * Stored and returned as given; nothing in this class uses it in any timing.
     */
    public void setGameMinBuffer(long gameMinBuffer) {
        this.gameMinBuffer = gameMinBuffer;
    }

    public long getSlipTimeOver() {
        return slipTime;
    }

    public long getLeaveChannelTimeOver() {
        return leaveChannelTime;
    }

    public long getJoinChannelTimeOver() {
        return joinChannelTime;
    }

    public long getArriveMediaTimeOver() {
        return arriveMediaTime;
    }

    public long getFirstFrameOver() {
        return firstFrameTime;
    }

    public long getAllTimeOver() {
        return allTime;
    }

}
