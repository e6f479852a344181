/*
 * Plain holder for a state string and start and end times.
 */
package com.garvato.core.mobilelive;

/**
 * 记录一场实况的状态、开始时间和终止时间
 */
public class MobileLiveStatus {

    public String state;

    public long startTime;

    public long endTime;
}
