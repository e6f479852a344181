/*
 * Static helpers for the H.264 decode-render path.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yy.mobile.WrapperProvider;
import com.yy.videoplayer.decoder.H264DecRender;

public class H264DecoderHelper {

    /**
     * Availability comes from the wrapper held by WrapperProvider, not from H264DecRender.
     */
    public static boolean isAvailable() {
        return WrapperProvider.instance.getWrapper().isH264DecRenderAvailable();
    }


    public static boolean upDateCodecIgnoreCodecWhiteList() {
        return H264DecRender.upDateCodecIgnoreCodecWhiteList();
    }

    public static String getCodecName() {
        return H264DecRender.getCodecName();
    }

    /**
     * Returns a fixed key string; no decoder state is read.
     */
    public static String getCrashTsFirst() {
        return "H264DecRenderCrashTsFirst";
    }

}
