// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the colour information of a video.
package com.google.android.exoplayer2.video;

import java.util.Arrays;

public final class ColorInfo {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorInfo)) {
            return false;
        }
        ColorInfo c = (ColorInfo) o;
        return colorSpace == c.colorSpace && colorRange == c.colorRange && colorTransfer == c.colorTransfer
                && Arrays.equals(hdrStaticInfo, c.hdrStaticInfo);
    }

    @Override
    public int hashCode() {
        return ((((17 * 31) + colorSpace) * 31 + colorRange) * 31 + colorTransfer) * 31 + Arrays.hashCode(hdrStaticInfo);
    }
}
