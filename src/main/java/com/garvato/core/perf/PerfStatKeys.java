/*
 * String constants used as parameter names in the performance statistics reports. LooperStateKeys
 * names the fields of the "lmmonitor" bucket-count report, and LooperMsgKeys names the fields of
 * the "lmsglist" slow-message report.
 */
package com.garvato.core.perf;

public class PerfStatKeys {

    public static final int DEFAULT_LIMIT = 250;

    /**
     * STATES0 to STATES9 carry the counts of duration buckets 0 to 9, in the same order as the
     * stateCounts array.
     */
    public static class LooperStateKeys {
        public static final String UID = "uid";
        public static final String APP_NAME = "appname";
        public static final String LOOPER_NAME = "loopername";
        public static final String STATES0 = "states0";
        public static final String STATES1 = "states1";
        public static final String STATES2 = "states2";
        public static final String STATES3 = "states3";
        public static final String STATES4 = "states4";
        public static final String STATES5 = "states5";
        public static final String STATES6 = "states6";
        public static final String STATES7 = "states7";
        public static final String STATES8 = "states8";
        public static final String STATES9 = "states9";
        public static final String EXT = "ext";
    }

    /**
     * MLT carries the message's execute time and MCT its CPU time, both sent as decimal strings.
     * MCB is the callback text before "@", and MCBA is the suffix starting at "@".
     */
    public static class LooperMsgKeys {
        public static final String MSG_ID = "msgid";
        public static final String APP_NAME = "appname";
        public static final String LOOPER_NAME = "loopername";
        public static final String MTARGET = "mtarget";
        public static final String MCB = "mcb";
        public static final String MCBA = "mcba";
        public static final String MLT = "mlt";
        public static final String MCT = "mct";
        public static final String UID = "uid";

        public static final String STYPE = "stype";
    }
}
