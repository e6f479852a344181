// Stand-in for the H.265 hardware decode renderer of the native video player SDK
// (com.yy.videoplayer), which no registry serves: without the native player no hardware decoder
// is available.
package com.yy.videoplayer.decoder;

public class H265DecRender {

    public static boolean IsAvailable() {
        return false;
    }
}
