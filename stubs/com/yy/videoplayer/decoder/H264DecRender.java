// Stand-in for the H.264 hardware decode renderer of the native video player SDK
// (com.yy.videoplayer), which no registry serves: without the native player no hardware decoder
// is available.
package com.yy.videoplayer.decoder;

public class H264DecRender {

    public static boolean IsAvailable() {
        return false;
    }

    /** Re-reads the codec white list; there is no native list, so nothing changes. */
    public static boolean upDateCodecIgnoreCodecWhiteList() {
        return false;
    }

    /** The name of the hardware codec in use; none. */
    public static String getCodecName() {
        return "";
    }
}
