/*
 * Holds integer flag constants, each named after its own value, and a nested class of kind
 * constants numbered 0 through 13 with no gaps.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class ChannelFlags {
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_28 = 28;
    public static final int FLAG_31 = 31;
    public static final int FLAG_128 = 128;
    /**
     * FLAG_3 comes after FLAG_128, so the flags are not in numeric order and do not form a
     * contiguous run.
     */
    public static final int FLAG_3 = 3;

    /**
     * Kinds are nested here, so callers refer to them as ChannelFlags.ChannelKind.KIND_n, separate
     * from the flags.
     */
    public static class ChannelKind {
        public static final int KIND_0 = 0;
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
        public static final int KIND_3 = 3;
        public static final int KIND_4 = 4;
        public static final int KIND_5 = 5;
        public static final int KIND_6 = 6;
        public static final int KIND_7 = 7;
        public static final int KIND_8 = 8;
        public static final int KIND_9 = 9;
        public static final int KIND_10 = 10;
        public static final int KIND_11 = 11;
        public static final int KIND_12 = 12;
        public static final int KIND_13 = 13;
    }
}
