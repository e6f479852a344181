/*
 * Groups string constants in nested classes; the PerfType values are the perf types that
 * StatReporter matches to choose a result key, and two nested classes are empty.
 */
package com.yy.mobile.perf.monitor;

public class MonitorConstants {

    public static class EmptyHolder {
    }

    public static class OverflowNum {
        public static final String overflowNum = "overflownum";
    }

    public static class OverflowKeys {
        public static final String doverflowNum = "doverflownum";
        public static final String overflowNum = "overflownum";
    }

    /**
     * Keys of a perfMonitorConfig map, compared with PerfUtils.equal, so matching is exact and
     * case-sensitive.
     */
    public static class PerfType {
        public static final String cpu = "cpu";
        public static final String flow = "flow";
        public static final String memory = "memory";
        public static final String threads = "threads";
    }

    public static class ReservedHolder {
    }
}
