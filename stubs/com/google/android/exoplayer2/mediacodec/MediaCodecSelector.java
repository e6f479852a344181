// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): picks the decoders a codec renderer may use.
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public interface MediaCodecSelector {
    /** The platform's decoders for the MIME type, in the platform's order. */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
        @Override
        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder)
                throws MediaCodecUtil.DecoderQueryException {
            List<MediaCodecInfo> infos = new ArrayList<>();
            try {
                for (android.media.MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                    if (info.isEncoder()) {
                        continue;
                    }
                    for (String type : info.getSupportedTypes()) {
                        if (type.equalsIgnoreCase(mimeType)) {
                            // The secure flag just copies the argument; ExoPlayer's selector asks
                            // the platform and, when a secure decoder is required, lists only
                            // decoders that support secure playback.
                            infos.add(new MediaCodecInfo(info.getName(), mimeType, requiresSecureDecoder));
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw new MediaCodecUtil.DecoderQueryException(e);
            }
            return infos;
        }

        @Override
        public MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
            String name = MediaCodecUtil.getDecoderName("audio/raw");
            return name == null ? null : MediaCodecInfo.newPassthroughInstance(name);
        }
    };

    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder)
            throws MediaCodecUtil.DecoderQueryException;

    MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException;
}
