/*
 * Measures wall-clock time in milliseconds between startCalTime and endCalTime for the same ID. A
 * static map, guarded by the class lock, holds one start record per ID. endCalTime removes that
 * record and returns the elapsed time, so the same ID can be timed again afterwards.
 */
package com.yy.mobile.stuckminor;

import java.util.HashMap;

public class TimeCalculator {
    private static HashMap<String, TimeRecord> timers = new HashMap();

    /**
     * 开始计算消耗的时间
     * @param uniqueID 必须唯一，来用来定位同一个操作
     */
    public void startCalTime(String uniqueID) {
        if (uniqueID == null || uniqueID.trim().length() == 0) {
            return;
        }

        TimeRecord record;

        synchronized (TimeCalculator.class) {
            record = timers.get(uniqueID);
            // A second start for an ID that is already running is ignored, so the first start time
            // is kept.
            if (record != null) {
                return;
            }

            record = new TimeRecord();
            timers.put(uniqueID, record);
        }

        record.setStartTime(System.currentTimeMillis());
    }

    /**
     * @param uniqueID：必须和 startCalTime() 中的 uniqueID 一致
     * @return 返回消耗的时间（毫秒）
     */
    public long endCalTime(String uniqueID) {
        if (uniqueID == null || uniqueID.trim().length() == 0) {
            return 0;
        }

        TimeRecord record;

        synchronized (TimeCalculator.class) {
            record = timers.get(uniqueID);
            // A blank, unknown or already-ended ID returns 0, the same as a zero-length
            // measurement.
            if (record == null) {
                return 0;
            }
            timers.remove(uniqueID);
        }

        return record.consumeTime();
    }

    private static class TimeRecord {

        private long mStartTime;    // 计算的起始时间

        /**
         * @return 返回消耗的时间
         */
        public long consumeTime() {
            // Example: started at 10000 and read at 10250 gives 250 ms.
            return System.currentTimeMillis() - mStartTime;
        }

        public void setStartTime(long startTime) {
            mStartTime = startTime;
        }
    }
}
