/*
 * Groups integer keys and codes for the media layers into nested classes, one class per kind of
 * value, so callers write a class-qualified name instead of a bare number. Two kinds of field are
 * mixed here. Some are static final ints with literal values, which javac copies into every caller
 * at compile time. Others are non-final static ints copied from the library's MediaLibConstants
 * when each nested class is first initialized, and callers read those at run time. One number can
 * appear in several classes: 101, for example, is in VideoCodeConstants, VideoFlagConstants and
 * RenderConstants. A value therefore means something only together with the call it is passed to.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public class MediaConstants {

    /**
     * Six consecutive literal values, 0 through 5. As final constants they are inlined where used,
     * so changing one here reaches a caller only after that caller is recompiled.
     */
    public static class StreamConstants {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    /**
     * Not final: each field is assigned once, when AudioConstants is first initialized, from the
     * field of the same name in the library's AudioConstants. The digit in a name says nothing of
     * the value the field holds.
     */
    public static class AudioConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.AudioConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.AudioConstants.VALUE_2;
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.AudioConstants.VALUE_3;
    }

    /**
     * Five literal values from 0 to 4, the same numbers as ModeConstants; at a call site only the
     * class name tells the two apart.
     */
    public static class ReverbConstants {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    /**
     * Same 0 to 4 range as ReverbConstants. Both are plain int, so a value from one class passed
     * where the other is expected compiles without complaint.
     */
    public static class ModeConstants {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    /**
     * Literal codes in three bands: 1, then 100 to 109 plus 127, then 200 to 205. Nothing links
     * them to the same-numbered fields of VideoFlagConstants or RenderConstants.
     */
    public static class VideoCodeConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_100 = 100;
        public static final int VALUE_101 = 101;
        public static final int VALUE_102 = 102;
        public static final int VALUE_103 = 103;
        public static final int VALUE_104 = 104;
        public static final int VALUE_105 = 105;
        public static final int VALUE_106 = 106;
        public static final int VALUE_107 = 107;
        public static final int VALUE_108 = 108;
        public static final int VALUE_109 = 109;
        public static final int VALUE_127 = 127;
        public static final int VALUE_200 = 200;
        public static final int VALUE_201 = 201;
        public static final int VALUE_202 = 202;
        public static final int VALUE_203 = 203;
        public static final int VALUE_204 = 204;
        public static final int VALUE_205 = 205;
    }

    /**
     * Copied from the library's VideoParamConstants when this class is first initialized. The
     * fields are not final, so any code that assigns one changes it for every later reader in the
     * process.
     */
    public static class VideoParamConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.VideoParamConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.VideoParamConstants.VALUE_2;
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.VideoParamConstants.VALUE_3;
        public static int VALUE_4 = com.norletix.video.MediaLibConstants.VideoParamConstants.VALUE_4;
        public static int VALUE_5 = com.norletix.video.MediaLibConstants.VideoParamConstants.VALUE_5;
    }

    /**
     * A single literal error number; being final, a check such as code == VALUE_15012 compiles to
     * a comparison with 15012.
     */
    public static class MediaErrorConstants {
        public static final int VALUE_15012 = 15012;
    }

    /**
     * Flag keys with literal values between 101 and 351, with gaps such as 104, 202 and 207 that
     * no field here takes. A new key has to avoid numbers already taken in this class, since a
     * duplicate would make two names indistinguishable to whatever receives the int.
     */
    public static class VideoFlagConstants {
        public static final int VALUE_101 = 101;
        public static final int VALUE_102 = 102;
        public static final int VALUE_103 = 103;
        public static final int VALUE_105 = 105;
        public static final int VALUE_106 = 106;
        public static final int VALUE_107 = 107;
        public static final int VALUE_108 = 108;
        public static final int VALUE_201 = 201; //联运自定义黑白名单
        public static final int VALUE_203 = 203; //设置播放速率
        public static final int VALUE_204 = 204;//联运高端机开启预览、关闭预览、前后台切换
        public static final int VALUE_205 = 205; //联运回调视频采集方接口
        public static final int VALUE_206 = 206; //视频编码固定码率
        public static final int VALUE_208 = 208; //设置分辨率帧率码率
        @Deprecated
        public static final int VALUE_301 = 301;
        public static final int CCK_HARDWARE_DECODE = 302;   //设置是否启动硬解码
        public static final int VALUE_304 = 304;
        public static final int VALUE_305 = 305;
        public static final int VALUE_307 = 307;
        public static final int VALUE_308 = 308;
        public static final int VALUE_309 = 309;
        public static final int VALUE_311 = 311; //带宽自适应
        public static final int VALUE_312 = 312; //独立拉视频
        public static final int VALUE_313 = 313;           //播视频
        public static final int VALUE_314 = 314; //设置VOD播放类型，点播or直播
        public static final int VALUE_315 = 315;
        /**
         * Sits at 316, between VALUE_315 and VALUE_317, in the same key space as the VALUE_
         * fields; only the naming style differs.
         */
        public static final int CCK_H265_HARDWARE_DECODE = 316;
        public static final int VALUE_317 = 317;   //设置是否启用硬编
        public static final int VALUE_320 = 320;
        public static final int VALUE_333 = 333;
        /**
         * Deprecated like VALUE_301: callers get a compile-time warning, but the number 334 is
         * unchanged.
         */
        @Deprecated
        public static final int VALUE_334 = 334;
        public static final int VALUE_335 = 335;
        public static final int VALUE_336 = 336;
        public static final int VALUE_337 = 337;
        public static final int VALUE_338 = 338;
        public static final int VALUE_339 = 339;
        public static final int VALUE_340 = 340;
        public static final int VALUE_351 = 351;//设置新的流量优化模式
    }

    public static class RecordConstants {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    /**
     * Five decoder values taken from the library's DecoderConstants. These fields are not final,
     * so callers of DecoderConstants.VALUE_n read this field at run time instead of inlining a
     * number.
     */
    public static class DecoderConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.DecoderConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.DecoderConstants.VALUE_2;
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.DecoderConstants.VALUE_3;
        public static int VALUE_4 = com.norletix.video.MediaLibConstants.DecoderConstants.VALUE_4;
        public static int VALUE_5 = com.norletix.video.MediaLibConstants.DecoderConstants.VALUE_5;
    }

    /**
     * A single value copied from the library's DecoderConfigConstants when the class is
     * initialized.
     */
    public static class DecoderConfigConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.DecoderConfigConstants.VALUE_1;
    }

    /**
     * The largest group of literal render keys, all distinct, in bands 7 to 17, 31 to 52, 80 to
     * 118 and 200 to 202, plus VALUE_NEG_1. Inside the bands some numbers, such as 44, 48 and 116,
     * are not taken.
     */
    public static class RenderConstants {
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
        public static final int VALUE_11 = 11;
        public static final int VALUE_12 = 12;
        public static final int VALUE_13 = 13;
        public static final int VALUE_14 = 14;
        public static final int VALUE_15 = 15;
        public static final int VALUE_16 = 16;
        public static final int VALUE_17 = 17;
        public static final int VALUE_31 = 31;
        public static final int VALUE_32 = 32;
        public static final int VALUE_33 = 33;
        public static final int VALUE_34 = 34;
        public static final int VALUE_35 = 35;
        public static final int VALUE_36 = 36;
        public static final int VALUE_37 = 37;
        public static final int VALUE_38 = 38;
        public static final int VALUE_39 = 39;
        public static final int VALUE_40 = 40;
        public static final int VALUE_41 = 41;
        public static final int VALUE_42 = 42;
        public static final int VALUE_43 = 43;
        public static final int VALUE_45 = 45;
        public static final int VALUE_46 = 46;
        public static final int VALUE_47 = 47;
        public static final int VALUE_49 = 49;
        public static final int VALUE_50 = 50;
        public static final int VALUE_51 = 51;
        public static final int VALUE_52 = 52;


        public static final int VALUE_80 = 80;
        public static final int VALUE_81 = 81;
        public static final int VALUE_82 = 82;
        public static final int VALUE_83 = 83;
        public static final int VALUE_84 = 84;
        public static final int VALUE_85 = 85;
        public static final int VALUE_86 = 86;
        public static final int VALUE_87 = 87;
        public static final int VALUE_88 = 88;
        public static final int VALUE_89 = 89;
        public static final int VALUE_90 = 90;
        public static final int VALUE_91 = 91;
        public static final int VALUE_92 = 92;
        public static final int VALUE_93 = 93;
        public static final int VALUE_94 = 94;
        public static final int VALUE_95 = 95;
        public static final int VALUE_96 = 96;
        public static final int VALUE_97 = 97;
        public static final int VALUE_98 = 98;
        public static final int VALUE_99 = 99;
        public static final int VALUE_100 = 100;
        public static final int VALUE_101 = 101;
        public static final int VALUE_102 = 102;
        public static final int VALUE_103 = 103;
        public static final int VALUE_104 = 104;
        public static final int VALUE_105 = 105;

        public static final int VALUE_111 = 111;

        /**
         * These three are declared after VALUE_111 rather than in numeric order; declaration order
         * has no effect on their values.
         */
        public static final int VALUE_106 = 106;//multipk高分辨率流
        public static final int VALUE_107 = 107;//multipk普通分辨率流
        public static final int VALUE_108 = 108;//multipk低分辨率流
        public static final int VALUE_109 = 109;
        public static final int VALUE_110 = 110;

        public static final int VALUE_112 = 112;
        public static final int VALUE_113 = 113;
        public static final int VALUE_114 = 114;

        public static final int VALUE_115 = 115;
        public static final int VALUE_117 = 117;
        public static final int VALUE_118 = 118;

        public static final int VALUE_200 = 200;
        public static final int VALUE_201 = 201;
        public static final int VALUE_202 = 202;

        /**
         * The only negative literal in the file, so it lies outside every band above and cannot
         * equal another RenderConstants key.
         */
        public static final int VALUE_NEG_1 = -1;
    }

    /**
     * Ten fields copied from the library's EncoderConstants at initialization, followed by four
     * final stat-map keys with literal values 101 to 104; the two halves share only the class.
     */
    public static class EncoderConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_2;
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_3;
        public static int VALUE_4 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_4;
        public static int VALUE_5 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_5;
        public static int VALUE_6 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_6;
        public static int VALUE_7 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_7;
        public static int VALUE_8 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_8;
        public static int VALUE_9 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_9;
        public static int VALUE_10 = com.norletix.video.MediaLibConstants.EncoderConstants.VALUE_10;
        /**
         * Keys of one stream's encoder stat map (streamParams) of a stat report; the numbers are
         * this class's own, as for DeviceConstants2.
         */
        public static final int RESOLUTION = 101;
        /**
         * Continues RESOLUTION's numbering one step at a time, 102 to 104, as keys of the same
         * per-stream stat map.
         */
        public static final int FRAME_RATE = 102;
        public static final int BIT_RATE = 103;
        public static final int TRANS_RATE = 104;
    }

    /**
     * Ten bitrate values read from the library's BitrateConstants once, when this nested class is
     * first touched. Later changes to the library's fields, if any, do not flow into these int
     * copies.
     */
    public static class BitrateConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_2;
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_3;
        public static int VALUE_4 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_4;
        public static int VALUE_5 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_5;
        public static int VALUE_6 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_6;
        public static int VALUE_7 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_7;
        public static int VALUE_8 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_8;
        public static int VALUE_9 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_9;
        public static int VALUE_10 = com.norletix.video.MediaLibConstants.BitrateConstants.VALUE_10;
    }

    /**
     * Seven values copied from the library's CodecConstants when the class is initialized. Each
     * value depends on the library, not on the digit in its name.
     */
    public static class CodecConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_1; // 关闭
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_2; // 打开
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_3; // 指定某路连接成功
        public static int VALUE_4 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_4; // 指定某路连接失败。
        public static int VALUE_5 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_5; // 比如mobile->wifi等
        public static int VALUE_6 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_6; // 通话中第一次接受到数据。
        public static int VALUE_7 = com.norletix.video.MediaLibConstants.CodecConstants.VALUE_7; // 掉线
    }

    /**
     * Eight values copied from the library's DeviceConstants; DeviceConstants2 below is unrelated
     * and uses its own literal numbers.
     */
    public static class DeviceConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_2;
        public static int VALUE_3 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_3;
        public static int VALUE_4 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_4;
        public static int VALUE_5 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_5;
        public static int VALUE_6 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_6;
        public static int VALUE_7 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_7;
        public static int VALUE_8 = com.norletix.video.MediaLibConstants.DeviceConstants.VALUE_8;
    }

    /**
     * Keys of the device stat map (statMap / deviceParams) of a stat report. No caller names them by
     * number; the numbers are this class's own.
     */
    public static class DeviceConstants2 {
        /**
         * Keys run from 1 to 4 with no gaps; being literal and final, they do not change with the
         * library as DeviceConstants does.
         */
        public static final int SERVER_IP = 1;
        public static final int RTT = 2;
        public static final int DOWN_BYTES = 3;
        public static final int SERVER_BYTES = 4;
    }

    /**
     * Two values copied from the library's ChannelConstants.
     */
    public static class ChannelConstants {
        public static int VALUE_1 = com.norletix.video.MediaLibConstants.ChannelConstants.VALUE_1;
        public static int VALUE_2 = com.norletix.video.MediaLibConstants.ChannelConstants.VALUE_2;
    }

    /**
     * Two literal values, 1 and 2; no zero value is defined here.
     */
    public static class PreviewConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    /**
     * Literal values 0, 1 and 255. The 255 is also VideoFrameConstants.VALUE_255, a separate
     * constant that happens to share the number.
     */
    public static class CodecModeConstants {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_255 = 255;
    }

    /**
     * Frame-kind codes 0 and 1 to 6, then 9, with 7 and 8 not taken, plus 100 to 102 for the YV12,
     * NV12 and NV21 layouts and 255. All are literal finals and distinct within the class.
     */
    public static class VideoFrameConstants {
        public static final int VALUE_255 = 255;
        public static final int VALUE_0 = 0;
        public static final int kVideoPFrame = 1;
        public static final int kVideoBFrame = 2;
        public static final int kVideoPFrameSEI = 3;
        public static final int kVideoIDRFrame = 4;
        public static final int kVideoSPSFrame = 5;
        public static final int kVideoPPSFrame = 6;
        public static final int kVideoH265HeadFrame = 9;
        public static final int kVideoFrameNodeYV12 = 100;
        public static final int kVideoFrameNodeNV12 = 101;
        public static final int kVideoFrameNodeNV21 = 102;
    }
}
