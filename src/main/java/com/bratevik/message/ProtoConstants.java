/*
 * Holds the constant tables of the message package. Most of them are nested classes of int, short
 * and String constants. Two classes hold static fields that are not final, and two plain holder
 * classes have public fields. The static final fields are compile-time constants, so Java copies
 * their values into every class that uses them, and changing one here means those classes must be
 * rebuilt too. AudioConfig and QualityConfig are the exception: their fields are plain static ints
 * that are shared process-wide and read at run time, so any assignment changes what every later
 * reader sees.
 */
package com.bratevik.message;

import android.util.SparseArray;

public class ProtoConstants {

    /**
     * Two codes, 0 and 1.
     */
    public static class SourceCodes {
        public static final int SOURCE_0 = 0;
        public static final int SOURCE_1 = 1;
    }
    
    /**
     * Codes 0 to 23 run without gaps, 24 and 25 are skipped, and the set ends with 26 and 200. A
     * range check such as code <= BAN_23 therefore does not cover the last two.
     */
    public static class BanTypes {
        public static final int KICK_OFF = 0;
        public static final int BAN_ID = 1;
        public static final int BAN_IP = 2;
        public static final int BAN_PC = 3;
        public static final int BAN_4 = 4;
        public static final int BAN_5 = 5;
        public static final int BAN_6 = 6;
        public static final int BAN_7 = 7;
        public static final int BAN_8 = 8;
        public static final int BAN_9 = 9;
        public static final int BAN_10 = 10;
        public static final int BAN_11 = 11;
        public static final int BAN_12 = 12;
        public static final int BAN_13 = 13;
        public static final int BAN_14 = 14;
        public static final int BAN_15 = 15;
        public static final int BAN_16 = 16;
        public static final int BAN_17 = 17;
        public static final int BAN_18 = 18;
        public static final int BAN_19 = 19;
        public static final int BAN_20 = 20;
        public static final int BAN_21 = 21;
        public static final int BAN_22 = 22;
        public static final int BAN_23 = 23;
        public static final int BAN_26 = 26;
        public static final int BAN_200 = 200;
    }

    /**
     * Mixes non-negative codes with negative ones down to -3, so a test for code < 0 picks out
     * exactly the three RETURN_MINUS values.
     */
    public static class ReturnCodes {
        public static final int RETURN_0 = 0;
        public static final int RETURN_1 = 1;
        public static final int RETURN_MINUS_1 = -1;
        public static final int RETURN_MINUS_2 = -2;
        public static final int RETURN_MINUS_3 = -3;
    }

    public static class ModeCodes {
        public static final int MODE_2 = 2;
    }

    /**
     * Declared short, unlike the int ServiceCodes. Five values (2, 3, 5, 54 and 56) appear in both
     * sets, and SUBSCRIBE_54 == SERVICE_54 is true because the short widens to int. Storing an int
     * into one of these types needs an explicit cast.
     */
    public static class SubscribeCodes {
        public static final short SUBSCRIBE_2 = 2;
        public static final short SUBSCRIBE_3 = 3;
        public static final short SUBSCRIBE_5 = 5;
        public static final short SUBSCRIBE_54 = 54;
        public static final short SUBSCRIBE_56 = 56;
        public static final short SUBSCRIBE_59 = 59;
        public static final short SUBSCRIBE_70 = 70;
        public static final short SUBSCRIBE_71 = 71;
        public static final short SUBSCRIBE_73 = 73;
        public static final short SUBSCRIBE_74 = 74;
        public static final short SUBSCRIBE_75 = 75;
        public static final short SUBSCRIBE_76 = 76;
    }

    /**
     * Declared out of numeric order (5 before 3), which has no effect on the values.
     */
    public static class ServiceCodes {
        public static final int SERVICE_2 = 2;
        public static final int SERVICE_5 = 5;
        public static final int SERVICE_3 = 3;
        public static final int SERVICE_54 = 54;
        public static final int SERVICE_8 = 8;
        public static final int SERVICE_9 = 9;
        public static final int SERVICE_10 = 10;
        public static final int SERVICE_56 = 56;
    }

    /**
     * Short like SubscribeCodes; every value from 160 to 172 fits in a short. The set skips 165 to
     * 167, 169 and 171.
     */
    public static class MicCodes {
        public static final short MIC_160 = 160;
        public static final short MIC_161 = 161;
        public static final short MIC_162 = 162;
        public static final short MIC_163 = 163;
        public static final short MIC_164 = 164;
        public static final short MIC_168 = 168;
        public static final short MIC_170 = 170;
        public static final short MIC_172 = 172;
    }

    public static class DeviceCodes {
        public static final int DEVICE_3 = 3;
    }
    
    /**
     * String keys. Field names and values do not always match, as the uid field below shows, and
     * both lower-case and upper-case field names are used.
     */
    public static class ProfileKeys {
        /**
         * The field is named uid, but the key string is "id", so any lookup through this constant
         * uses "id".
         */
        public static final String uid = "id";
        public static final String yyno = "yyno";
        public static final String nick = "nick";
        public static final String province = "province";
        public static final String city = "city";
        public static final String sign = "sign";
        public static final String area = "area";
        public static final String SEX = "sex";
        public static final String BIRTHDAY = "birthday";
        public static final String INTRO = "intro";
        public static final String JIFEN = "jifen";

        /**
         * These logo keys differ only in their suffix, for example hd_logo_100 and hd_logo_640.
         */
        public static final String LOGO_INDEX = "logo_index";
        public static final String CUSTOM_LOGO = "custom_logo";
        public static final String HD_LOGO_100 = "hd_logo_100";
        public static final String HD_LOGO_144 = "hd_logo_144";
        public static final String HD_LOGO_640 = "hd_logo_640";
        public static final String STAGE_NAME = "stage_name";
    }

    /**
     * Not final: sampleRate starts at 0, channels at 1 and bitDepth at 2 until some code assigns
     * them. No units are stated.
     */
    public static class AudioConfig {
        public static int sampleRate = 0;
        public static int channels = 1;
        public static int bitDepth = 2;
    }

    /**
     * Six status values in ascending order.
     */
    public static class HttpCodes {
        public static final int HTTP_200 = 200;
        public static final int HTTP_401 = 401;
        public static final int HTTP_403 = 403;
        public static final int HTTP_404 = 404;
        public static final int HTTP_405 = 405;
        public static final int HTTP_453 = 453;
    }

    /**
     * Six codes, 0 to 5, with no gaps.
     */
    public static class ErrorCodes {
        public static final int ERROR_0 = 0;
        public static final int ERROR_1 = 1;
        public static final int ERROR_2 = 2;
        public static final int ERROR_3 = 3;
        public static final int ERROR_4 = 4;
        public static final int ERROR_5 = 5;
    }

    /**
     * Six values, 0 to 5, with no gaps; nothing here bounds a retry count by them.
     */
    public static class RetryCodes {
        public static final int RETRY_0 = 0;
        public static final int RETRY_1 = 1;
        public static final int RETRY_2 = 2;
        public static final int RETRY_3 = 3;
        public static final int RETRY_4 = 4;
        public static final int RETRY_5 = 5;
    }

    /**
     * Thirteen ascending values from 0 to 1000 that are not evenly spaced, for example 20, 25, 66
     * and 88.
     */
    public static class LevelCodes {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_20 = 20;
        public static final int LEVEL_25 = 25;
        public static final int LEVEL_66 = 66;
        public static final int LEVEL_88 = 88;
        public static final int LEVEL_100 = 100;
        public static final int LEVEL_150 = 150;
        public static final int LEVEL_200 = 200;
        public static final int LEVEL_230 = 230;
        public static final int LEVEL_255 = 255;
        public static final int LEVEL_300 = 300;
        public static final int LEVEL_400 = 400;
        public static final int LEVEL_1000 = 1000;
    }

    /**
     * Apart from FLAG_0, each value is a distinct power of two, so flags can be combined with |
     * and tested with &. For example, FLAG_1 | FLAG_4 is 5; 5 & FLAG_4 is nonzero, while 5 &
     * FLAG_2 is 0.
     */
    public static class FlagCodes {
        public static final int FLAG_0 = 0;
        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_4 = 4;
        public static final int FLAG_8 = 8;
        public static final int FLAG_16 = 16;
        public static final int FLAG_32 = 32;
    }

    /**
     * REQ_SUCCESS is 0 and REQ_FAILED is -1, so neither collides with RESULT_1, RESULT_2 or
     * RESULT_255.
     */
    public static class ResultCodes {
        public static final int RESULT_255 = 255;
        public static final int RESULT_1 = 1;
        public static final int RESULT_2 = 2;
        public static final int REQ_SUCCESS = 0;
        public static final int REQ_FAILED = -1;
    }

    /**
     * Three ascending values; no unit is stated.
     */
    public static class TimeoutValues {
        public static final int TIMEOUT_0 = 0;
        public static final int TIMEOUT_200 = 200;
        public static final int TIMEOUT_500 = 500;
    }

    /**
     * Six codes, 0 to 5, with no gaps.
     */
    public static class StateCodes {
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public static final int STATE_4 = 4;
        public static final int STATE_5 = 5;
    }

    /**
     * Despite the class name, only EMPTY is a String; KEY_1 to KEY_8 are the ints 1 to 8.
     */
    public static class StringKeys {
        public static final String EMPTY = "";
        public static final int KEY_1 = 1;
        public static final int KEY_2 = 2;
        public static final int KEY_3 = 3;
        public static final int KEY_4 = 4;
        public static final int KEY_5 = 5;
        public static final int KEY_6 = 6;
        public static final int KEY_7 = 7;
        public static final int KEY_8 = 8;
    }

    public static class ChannelLimits {
        public static final int LIMIT_0 = 0;
        public static final int LIMIT_1 = 1;
        public static final int LIMIT_3 = 3;
        public static final int LIMIT_5 = 5;
        public static final int LIMIT_7 = 7;
        /**
         * Equal to Integer.MAX_VALUE, so adding 1 to it in int arithmetic wraps to
         * Integer.MIN_VALUE.
         */
        public static final int LIMIT_2147483647 = 2147483647;
    }

    /**
     * Each name carries the decimal value of its hex literal; for example, OP_272 is 0x110, which
     * is 1*256 + 1*16 = 272. The codes come in runs with gaps between them.
     */
    public static class ProtoOpCodes {
        public static final int OP_256 = 0x100;
        public static final int OP_257 = 0x101;
        public static final int OP_258 = 0x102;
        public static final int OP_259 = 0x103;
        public static final int OP_260 = 0x104;
        public static final int OP_261 = 0x105;
        public static final int OP_262 = 0x106;
        public static final int OP_263 = 0x107;
        public static final int OP_264 = 0x108;
        public static final int OP_265 = 0x109;
        /**
         * The run jumps from 0x109 to 0x110, so no constant exists for 0x10a to 0x10f.
         */
        public static final int OP_272 = 0x110;
        public static final int OP_273 = 0x0111;
        public static final int OP_274 = 0x0112;
        public static final int OP_275 = 0x0113;
        public static final int OP_276 = 0x0114;
        public static final int OP_277 = 0x0115;
        public static final int OP_278 = 0x0116;
        public static final int OP_279 = 0x0117;
        public static final int OP_280 = 0x0118;
        public static final int OP_281 = 0x0119;
        public static final int OP_282 = 0x011a;
        public static final int OP_283 = 0x011b;
        public static final int OP_284 = 0x011c;
        public static final int OP_285 = 0x011d;
        public static final int OP_286 = 0x011e;
        public static final int OP_287 = 0x011f;
        public static final int OP_288 = 0x0120;
        public static final int OP_289 = 0x0121;
        public static final int OP_290 = 0x0122;
        public static final int OP_291 = 0x0123;
        public static final int OP_292 = 0x0124;
        public static final int OP_293 = 0x0125;
        public static final int OP_294 = 0x0126;
        public static final int OP_295 = 0x0127;
        public static final int OP_296 = 0x0128;
        public static final int OP_297 = 0x0129;

        /**
         * 0x131 is skipped between OP_304 and OP_306.
         */
        public static final int OP_304 = 0x0130;
        public static final int OP_306 = 0x0132;
        public static final int OP_307 = 0x0133;
        public static final int OP_308 = 0x0134;
        public static final int OP_309 = 0x0135;
        public static final int OP_310 = 0x0136;
        public static final int OP_311 = 0x0137;
        public static final int OP_312 = 0x0138;
        public static final int OP_313 = 0x0139;
        public static final int OP_314 = 0x013a;
        public static final int OP_315 = 0x013b;
        public static final int OP_316 = 0x013c;
        public static final int OP_317 = 0x013d;
        public static final int OP_318 = 0x013e;
        public static final int OP_319 = 0x013f;
        public static final int OP_320 = 0x0140;
        public static final int OP_321 = 0x0141;
        public static final int OP_322 = 0x0142;
        public static final int OP_323 = 0x0143;
        public static final int OP_324 = 0x0144;
        public static final int OP_325 = 0x0145;
        public static final int OP_326 = 0x0146;
        public static final int OP_327 = 0x0147;

        public static final int OP_337 = 0x151;
        public static final int OP_338 = 0x152;
        public static final int OP_339 = 0x153;
        public static final int OP_340 = 0x154;
        public static final int OP_341 = 0x155;
        public static final int OP_342 = 0x156;
        
        /**
         * 0x181 and 0x182 have no constant.
         */
        public static final int OP_384 = 0x180;
        public static final int OP_387 = 0x183;
        public static final int OP_388 = 0x184;
        public static final int OP_389 = 0x185;
        public static final int OP_390 = 0x186;
        public static final int OP_391 = 0x187;
        public static final int OP_392 = 0x188;
        public static final int OP_393 = 0x189;

        public static final int OP_400 = 0x190;
        public static final int OP_401 = 0x191;

        /**
         * From here on the codes sit in higher blocks, in the 0x1000, 0x1200 and 0x2000 ranges.
         */
        public static final int OP_4096 = 0x1000;
        public static final int OP_4097 = 0x1001;
        public static final int OP_4098 = 0x1002;
        public static final int OP_4099 = 0x1003;
        public static final int OP_4100 = 0x1004;
        public static final int OP_4101 = 0x1005;
        public static final int OP_4102 = 0x1006;
        public static final int OP_4103 = 0x1007;
        public static final int OP_4104 = 0x1008;
        public static final int OP_4105 = 0x1009;

        public static final int OP_4112 = 0x1010;
        public static final int OP_4113 = 0x1011;
        public static final int OP_4114 = 0x1012;
        public static final int OP_4115 = 0x1013;
        public static final int OP_4116 = 0x1014;
        public static final int OP_4117 = 0x1015;
        public static final int OP_4118 = 0x1016;
        public static final int OP_4119 = 0x1017;
        public static final int OP_4120 = 0x1018;
        public static final int OP_4121 = 0x1019;

        public static final int OP_4608 = 0x1200;
        
        public static final int OP_8192 = 0x2000;
        public static final int OP_8193 = 0x2001;
        public static final int OP_8194 = 0x2002;
        public static final int OP_8195 = 0x2003;
        public static final int OP_8196 = 0x2004;
        public static final int OP_8197 = 0x2005;

        public static final int OP_8209 = 0x2011;
        public static final int OP_8210 = 0x2012;
        public static final int OP_8211 = 0x2013;
        public static final int OP_8212 = 0x2014;
        public static final int OP_8213 = 0x2015;
        public static final int OP_8214 = 0x2016;
        public static final int OP_8215 = 0x2017;
        public static final int OP_8216 = 0x2018;
        public static final int OP_8217 = 0x2019;
        
        public static final int OP_8224 = 0x2020;
        public static final int OP_8225 = 0x2021;
    }
    
    /**
     * Like AudioConfig, these are static fields that any code can assign and that all readers
     * share; quality starts at 0 and qualityLevel at 1.
     */
    public static class QualityConfig {
        public static int quality = 0;
        public static int qualityLevel = 1;
    }
    
    /**
     * Holder with public fields. Nothing here copies arrays, so an array stored in a field is
     * shared with every later reader. headerBytes, bodyBytes and extraBytes start null, and
     * compressed starts false.
     */
    public static class ProtoBuffer {
        public byte [] headerBytes;
        public byte [] bodyBytes;

        public int logLevel = 1;
        /**
         * Each instance gets a new SparseArray keyed by int; its get returns null for a key that
         * was never put.
         */
        public SparseArray<byte []> extraMap = new SparseArray<byte[]>();
        public byte[] extraBytes;
        public long timestamp = 0;
        /**
         * Starts null, as timestamp starts at 0, until a caller fills them.
         */
        public byte [] payload = null;
        public boolean compressed;
    }
    
    /**
     * Same pattern as ProtoBuffer: resultBytes starts null, and each instance gets its own empty
     * resultMap.
     */
    public static class ResultBuffer {
        public byte [] resultBytes;
        public SparseArray<byte []> resultMap = new SparseArray<byte[]>();
    }
}
