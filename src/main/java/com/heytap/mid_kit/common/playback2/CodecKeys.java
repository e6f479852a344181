/*
 * Collects string constants for a query flag, its key, and a codec-type key with its h265 and h264
 * values.
 */
package com.heytap.mid_kit.common.playback2;

public class CodecKeys {
    public static final String TTDIRECT_QUERY = "ttdirect=true";
    public static final String TTDIRECT_KEY = "ttdirect";
    public static final String OCODEC_KEY = "ocodectype";
    public static final String H265_VALUE = "h265";
    public static final String H264_VALUE = "h264";
}
