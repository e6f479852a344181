/*
 * Holds one tape segment's data: key, dirty flag, begin and duration times, ballot and fan counts,
 * and discussMap, replay chat messages grouped by an Integer key. toString quotes each value and
 * prints every field except needsUpdate.
 */
package com.garvato.core.mobilelive;

import java.util.List;
import java.util.Map;

/**
 * 磁带数据
 */
public class TapeData {
    public String tapeKey;
    //是否需要更新
    public int isDirty;
    //开始时间
    public int beginTime;
    //持续时间
    public int durationTime;
    //用户投票
    public int ballotCount;
    //份丝数量
    public int fansCount;

    public Map<Integer, List<ReplayChatMessage>> discussMap;
    /**
     * A boolean separate from the int isDirty; nothing in this class links the two.
     */
    public boolean needsUpdate = false;

    @Override
    public String toString() {
        return "TapeDataInfo{" +
                "tapeKey='" + tapeKey + '\'' +
                ", isDirty='" + isDirty + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", durationTime='" + durationTime + '\'' +
                ", ballotCount='" + ballotCount + '\'' +
                ", fansCount='" + fansCount + '\'' +
                ", discussMap='" + discussMap + '\'' +
                '}';
    }
}
