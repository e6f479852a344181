// Stand-in for the decoder center of the native video player SDK (com.yy.videoplayer), which no
// registry serves: without the native player no view is bound to a decoder, so there is nothing
// to unbind.
package com.yy.videoplayer.decoder;

public class VideoDecoderCenterExt {

    /** Unbinds the video view from the native decoders. */
    public static void UnSetVideoView() {
    }
}
