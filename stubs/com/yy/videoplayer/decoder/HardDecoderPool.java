// Stand-in for the hardware decoder pool of the native video player SDK (com.yy.videoplayer),
// which no registry serves: no decoder is ever pooled, so there is nothing to release.
package com.yy.videoplayer.decoder;

public class HardDecoderPool {

    public static void Release() {
    }
}
