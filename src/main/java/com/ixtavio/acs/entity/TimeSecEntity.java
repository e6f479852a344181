/*
 * Mutable bean for one time slot, holding a begin time, an end time and a timeSet string.
 */
package com.ixtavio.acs.entity;

/**
 * 时段信息
 *
 */
public class TimeSecEntity extends BaseEntity {

    private long beginTime;

    private long endTime;

    private String timeSet;

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Begin and end are set separately and never compared here, so a begin later than end is
     * stored as given.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeSet() {
        return timeSet;
    }

    public void setTimeSet(String timeSet) {
        this.timeSet = timeSet;
    }

    @Override
    public String toString() {
        return "TimeSecEntity{" + "beginTime=" + beginTime + ", " + "endTime=" + endTime
                + ", " + "timeSet=" + timeSet + '}';
    }
}
