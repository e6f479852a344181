/*
 * Mutable holder for a replay's id, url, play timestamp and type; reset returns every field to
 * null or 0.
 */
package com.garvato.core.mobilelive;

/**
 * 手机游戏取回放快照
 */
public class MobileLiveSnapshot {
    //回放id
    public String replayId;
    //回放的地址url
    public String replayUrl;
    //回放的播放时间戳
    public long playTime;
    //回放类型
    public int replayType;

    public void reset() {
        replayId = null;
        replayUrl = null;
        playTime = 0;
        replayType = 0;
    }
}
