/*
 * Groups the player's constants: a version string, lifecycle states 0 to 12, callback and error
 * codes, decoder types, and feature-flag values. PlaybackFlags is the exception: it holds mutable
 * static fields, not constants.
 */
package com.sohu.player;

/***
 * 定义播放器常量
 */
public class PlayerConstants{
    public final static String version = "1.1.0";

    /***
     * 状态类常量值定义
     */
    public static class PlayerState{
        /**
         * States are plain ints with no transition rules enforced here.
         */
        public final static int STATE_IDLE                  = 0;
        public final static int STATE_INITIALIZED           = 1;
        public final static int STATE_OPENING               = 2;
        public final static int STATE_OPENED                = 3;
        public final static int STATE_PREPARED              = 4;
        public final static int STATE_BUFFERING             = 5;
        public final static int STATE_PAUSED                = 6;
        public final static int STATE_SEEKING               = 7;
        public final static int STATE_PLAYING               = 8;
        public final static int STATE_STOPPED               = 9;
        public final static int STATE_ERROR                 = 10;
        public final static int STATE_CLOSED                = 11;
        public final static int STATE_RELEASED              = 12;
    }

    /***
     * 异常状态上报的 code 值定义
     */
    public static class EventCode {
        // 底层回调内容
        public static final int MSG_START = 1;
        public static final int MSG_PAUSE = 2;
        public static final int MSG_SEEK = 3;
        public static final int MSG_STOP = 4;

        // 错误码
        public static final int ERROR_NETWORK = 10087;
        public static final int ERROR_UNKNOWN = 10090;
        /**
         * ERROR_IO reuses ERROR_NETWORK's value 10087, so a receiver cannot tell the two apart by
         * code.
         */
        public static final int ERROR_IO = ERROR_NETWORK;
        public static final int ERROR_DECODE = 10088;
        public static final int ERROR_TIMEOUT = 10089;
    }


    /***
     * 开播解码核类型常量
     */
    public static class DecoderType2 {
        /**
         * These follow the listener's decoder convention: 1 for hardware, 0 for normal, and -1
         * when unknown.
         */
        public static final int DECODER_TYPE_UNKNOWN = -1;
        public static final int DECODER_TYPE_NORMAL = 0;
        public static final int DECODER_TYPE_HARDWARE = 1;
    }

    /***
     * 各种功能的开关
     */
    public static class CommonFlags {
        /**
         * Only unknown (0) and on (1) are defined.
         */
        public static final int UNKNOWN = 0;
        public static final int ON = 1;
    }


    /***
     * 每个播放阶段的标识位
     */
    public static class PlaybackFlags {
        /**
         * These are non-final statics, so every player in the process shares one copy, with no
         * locking.
         */
        public static boolean isBuffering = false;
        public static boolean isSeeking = false;
        /**
         * Two ints, both starting at 0.
         */
        public static int[] cacheRange = new int[]{0,0};
    }
}
