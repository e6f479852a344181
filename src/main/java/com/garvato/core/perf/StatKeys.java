/*
 * Field names used in the looper statistics reports. MsgKeys names the fields of the per-message
 * "lmsglist" report. StateKeys names the fields of the "lmmonitor" bucket report.
 */
package com.garvato.core.perf;

public class StatKeys {

    public static final int LOOP_MSG_THRESHOLD = 250;

    /**
     * LooperMsgStatHelper also uses MsgKeys.APP_NAME, LOOPER_NAME and UID in the bucket report;
     * they are the same strings as in StateKeys.
     */
    public static class MsgKeys {
        public static final String MSG_ID = "msgid";
        public static final String UID = "uid";
        public static final String APP_NAME = "appname";
        public static final String STYPE = "stype";
        public static final String LOOPER_NAME = "loopername";
        public static final String MSG_TARGET = "mtarget";
        public static final String MSG_CALLBACK = "mcb";
        public static final String MSG_CALLBACK_AT = "mcba";
        public static final String MSG_CONSUME_REAL = "mlt";
        public static final String MSG_CONSUME_CPU = "mct";
    }

    public static class StateKeys {
        public static final String EXT = "ext";
        public static final String UID = "uid";
        public static final String APP_NAME = "appname";
        public static final String LOOPER_NAME = "loopername";
        /**
         * STATESn carries the count of LooperMsgStatHelper bucket n, from 0 for the fastest
         * messages up to 9 for the slowest.
         */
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
    }
}
