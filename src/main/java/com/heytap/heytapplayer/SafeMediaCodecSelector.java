/*
 * Provides a MediaCodecSelector that delegates to ExoPlayer's default selector. On API 22 it
 * reports no decoder for raw PCM audio whenever the MTK raw decoder heads the list; all other
 * queries pass through unchanged.
 */
package com.heytap.heytapplayer;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

/**
 * A {@link MediaCodecSelector} that excludes certain decoders.
 */
public interface SafeMediaCodecSelector extends MediaCodecSelector {
  MediaCodecSelector DEFAULT = new SafeMediaCodecSelector() {
    private static final String OMX_MTK_AUDIO_DECODER_RAW = "OMX.MTK.AUDIO.DECODER.RAW";
    @Override
    public List<MediaCodecInfo> getDecoderInfos(
            String mimeType, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException {
      // The compareTo call on AUDIO_RAW below throws if mimeType is null.
      List<MediaCodecInfo> infoList = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder);
      // On API 22, skip raw audio when the MTK raw decoder is the first choice
      if (MimeTypes.AUDIO_RAW.compareTo(mimeType) == 0 && Util.SDK_INT == 22
              && infoList.size() > 0 && OMX_MTK_AUDIO_DECODER_RAW.compareTo(infoList.get(0).name) == 0){
        // An empty list means this selector offers no decoder for that format, instead of handing
        // back the list with that decoder first.
        return Collections.emptyList();
      }
      return infoList;
    }
    @Override
    public MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
      return MediaCodecSelector.DEFAULT.getPassthroughDecoderInfo();
    }
  };
}
