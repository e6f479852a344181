// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): describes one platform decoder.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {
    public final String name;
    public final String mimeType;
    public final boolean secure;

    public MediaCodecInfo(String name, String mimeType, boolean secure) {
        this.name = name;
        this.mimeType = mimeType;
        this.secure = secure;
    }

    public static MediaCodecInfo newPassthroughInstance(String name) {
        // Unlike ExoPlayer, records nothing marking this instance as passthrough.
        return new MediaCodecInfo(name, null, false);
    }
}
