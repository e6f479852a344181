/*
 * Int constants whose values each equal the number in their name, plus a nested set of state
 * codes; nothing here combines them, so callers decide each value's meaning.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class BitFlags {

    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_28 = 28;
    public static final int FLAG_31 = 31;
    public static final int FLAG_128 = 128;

    /**
     * STATE_0 through STATE_13 run from 0 to 13 with no gaps, so any code can be range-checked as
     * 0 <= code <= 13.
     */
    public static class StateCodes {
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public static final int STATE_4 = 4;
        public static final int STATE_5 = 5;
        public static final int STATE_6 = 6;
        public static final int STATE_7 = 7;
        public static final int STATE_8 = 8;
        public static final int STATE_9 = 9;
        public static final int STATE_10 = 10;
        public static final int STATE_11 = 11;
        public static final int STATE_12 = 12;
        public static final int STATE_13 = 13;
    }
}
