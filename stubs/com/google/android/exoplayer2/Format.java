// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the format of a track.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

/**
 * This stub does not override equals or hashCode, so two formats with the same fields are still
 * unequal and hash differently. ExoPlayer's Format compares field by field.
 */
public final class Format {
    public static final int NO_VALUE = -1;
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String id;
    public final String label;
    public final int selectionFlags;
    public final int bitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final String language;

    /**
     * This constructor is public and takes only these eighteen fields. ExoPlayer's constructor is
     * not public, and its Format carries further fields that this stub lacks.
     */
    public Format(String id, String label, int selectionFlags, int bitrate, String codecs, Metadata metadata,
            String containerMimeType, String sampleMimeType, int maxInputSize, List<byte[]> initializationData,
            DrmInitData drmInitData, int width, int height, float frameRate, int channelCount, int sampleRate,
            int pcmEncoding, String language) {
        this.id = id;
        this.label = label;
        this.selectionFlags = selectionFlags;
        this.bitrate = bitrate;
        this.codecs = codecs;
        this.metadata = metadata;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.maxInputSize = maxInputSize;
        this.initializationData = initializationData == null ? Collections.emptyList() : initializationData;
        this.drmInitData = drmInitData;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        this.language = language;
    }

    public static Format createVideoContainerFormat(String id, String label, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int width, int height, float frameRate,
            List<byte[]> initializationData, int selectionFlags) {
        return new Format(id, label, selectionFlags, bitrate, codecs, null, containerMimeType, sampleMimeType,
                NO_VALUE, initializationData, null, width, height, frameRate, NO_VALUE, NO_VALUE, NO_VALUE, null);
    }

    public static Format createAudioContainerFormat(String id, String label, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int channelCount, int sampleRate,
            List<byte[]> initializationData, int selectionFlags, String language) {
        return new Format(id, label, selectionFlags, bitrate, codecs, null, containerMimeType, sampleMimeType,
                NO_VALUE, initializationData, null, NO_VALUE, NO_VALUE, NO_VALUE, channelCount, sampleRate, NO_VALUE,
                language);
    }

    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int channelCount, int sampleRate, int pcmEncoding, List<byte[]> initializationData,
            DrmInitData drmInitData, int selectionFlags, String language) {
        return new Format(id, null, selectionFlags, bitrate, codecs, null, null, sampleMimeType, maxInputSize,
                initializationData, drmInitData, NO_VALUE, NO_VALUE, NO_VALUE, channelCount, sampleRate, pcmEncoding,
                language);
    }

    public Format copyWithMetadata(Metadata metadata) {
        return new Format(id, label, selectionFlags, bitrate, codecs, metadata, containerMimeType, sampleMimeType,
                maxInputSize, initializationData, drmInitData, width, height, frameRate, channelCount, sampleRate,
                pcmEncoding, language);
    }

    public static String toLogString(Format format) {
        if (format == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder("id=").append(format.id).append(", mimeType=").append(format.sampleMimeType);
        if (format.bitrate != NO_VALUE) {
            b.append(", bitrate=").append(format.bitrate);
        }
        if (format.codecs != null) {
            b.append(", codecs=").append(format.codecs);
        }
        if (format.width != NO_VALUE && format.height != NO_VALUE) {
            b.append(", res=").append(format.width).append("x").append(format.height);
        }
        if (format.frameRate != NO_VALUE) {
            b.append(", fps=").append(format.frameRate);
        }
        if (format.channelCount != NO_VALUE) {
            b.append(", channels=").append(format.channelCount);
        }
        if (format.sampleRate != NO_VALUE) {
            b.append(", sample_rate=").append(format.sampleRate);
        }
        if (format.language != null) {
            b.append(", language=").append(format.language);
        }
        return b.toString();
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + label + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs + ", "
                + bitrate + ", " + language + ", [" + width + ", " + height + ", " + frameRate + "], [" + channelCount
                + ", " + sampleRate + "])";
    }
}
