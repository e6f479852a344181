// Stand-in for the video codec helper of the native media SDK (com.yy.mediaframework), which no
// registry serves: names the device's encoders through Android's MediaCodecList.
package com.yy.mediaframework;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class YYVideoCodec {

    /** Name of the first H.264 encoder of the device, or "" when it has none. */
    public static String getH264EncodeName() {
        return encoderName("video/avc");
    }

    /** Name of the first H.265 encoder of the device, or "" when it has none. */
    public static String getH265EncodeName() {
        return encoderName("video/hevc");
    }

    private static String encoderName(String mime) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        return info.getName();
                    }
                }
            }
        } catch (RuntimeException e) {
            // No codec list on this platform.
        }
        return "";
    }
}
