/*
 * Decoder input sample whose data buffer is allocated as a direct ByteBuffer, the kind native code
 * can address through JNI, plus optional color info.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.video.ColorInfo;

/**
 * {@link FfmpegVideoInputBuffer} ffmpeg视频输入数据
 */
public final class FfmpegVideoInputBuffer extends DecoderInputBuffer {
    /** video color info. */
    public ColorInfo colorInfo;

    public FfmpegVideoInputBuffer() {
        super(BUFFER_REPLACEMENT_MODE_DIRECT);
    }

}
