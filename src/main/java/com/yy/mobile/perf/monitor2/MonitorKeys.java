/*
 * String keys shared by the monitors for the result maps they pass to listeners. MemoryMonitor
 * fills MemoryKeys and MemoryExtraKeys, and ThreadMonitor fills ThreadKeys.
 */
package com.yy.mobile.perf.monitor2;

public class MonitorKeys {

    public static class TrafficKeys {
        public static final String rxBytesKey = "rxbytes";
        public static final String txBytesKey = "txbytes";
        public static final String tlBytesKey = "tlbytes";

    }

    public static class MemoryKeys {
        public static final String numKey = "num";
        public static final String nnumKey = "nnum";
        public static final String dnumKey = "dnum";
    }

    /**
     * Inherits num, nnum and dnum, so an overflow report can use the same basic keys as a normal
     * memory result.
     */
    public static class MemoryExtraKeys extends MemoryKeys {
        public static final String hprofPathKey = "hprofpath";
        public static final String allInfoKey = "allinfo";
    }


    public static class ProcessKeys {
        public static final String uspKey = "usp";
    }

    public static class ThreadKeys {
        public static final String numKey = "num";
        public static final String nnumKey = "nnum";
        public static final String dnumKey = "dnum";

        /**
         * The "a" keys hold each count minus the baseline recorded at start(). otdiKey holds the
         * per-name thread listing sent with an overflow report.
         */
        public static final String numaKey = "numa";
        public static final String nnumaKey = "nnuma";
        public static final String dnumaKey = "dnuma";
        public static final String otdiKey = "otdi";
    }

}
