/*
 * Groups string constants by use: performance type names in the static nested PerfType and
 * tracking keys in TrackKeys, all static final and read through the class name.
 */
package com.garvato.core.perf2;

public class PerfConstants {

    public static class PerfType{
        public static final String cpuType = "cpu";
        public static final String memoryType = "memory";
        public static final String threadType = "thread";
        public static final String flowType = "flow";
    }

    public class TrackKeys{
        public final static String trackItems = "TrackItems";
        public final static String trackSwitch = "switch";
        public final static String trackDuration= "TrackDuration";
    }

}
