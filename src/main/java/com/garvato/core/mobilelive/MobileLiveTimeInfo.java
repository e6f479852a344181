/*
 * Public start and end times plus a text state, stored without any validation.
 */
package com.garvato.core.mobilelive;

public class MobileLiveTimeInfo {
    /**
     * 开始时间.
     */
    public long startTime;
    /**
     * 结束时间.
     */
    public long endTime;
    /**
     * 状态
     */
    public String state;
}
