/*
 * Decodes compressed video samples into FrameOutputBuffers through a native FFmpeg codec context
 * held as a long handle. The constructor maps the format's MIME type to a codec name and builds
 * extra data and optional codec parameters from the format's initialization data. It also takes a
 * native parser context from the first metadata entry when present, then initializes the codec,
 * turning any failure into an FfmpegVideoDecoderException. SimpleDecoder then calls decode for
 * each input buffer on its own thread, resetting the context after a flush. release frees the
 * context once the base class has shut down.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.heytap.heytapplayer.core.video.FrameOutputBuffer;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * {@link FfmpegVideoDecoder} Ffmpeg视频解码器
 */
public class FfmpegVideoDecoder extends
        SimpleDecoder<FfmpegVideoInputBuffer, FrameOutputBuffer, FfmpegVideoDecoderException>
        implements FrameOutputBuffer.Owner {
    /** No output mode. */
    public static final int OUTPUT_MODE_NONE = -1;
    /** Output mode to fill the first output buffer. */
    public static final int OUTPUT_MODE_YUV = 0;
    /**
     * RGB draw format.
     */
    public static final int OUTPUT_MODE_RGB = 1;

    private static final String TAG = "FfmpegVideoDecoder";
    /**
     * Codes passed into each FfmpegVideoDecoderException to tell load, init, decode, reset and
     * unexpected failures apart.
     */
    private static final int ERROR_LOAD_LIB = 1;
    private static final int ERROR_INIT = 2;
    private static final int ERROR_DECODING = 3;
    private static final int ERROR_RESETTING = 4;
    private static final int ERROR_OTHER = 5;

    /* JNI function.*/
    private native long ffmpegInitialize(long parserContext,
                                         String codecName,
                                         byte[] extraData,
                                         byte[] extraAndMetaData);

    /** 视频解码
     * @param context              codec's context
     * @param data                 decode data
     * @param inputSize         decode data size
     * @param timeUs            timestamp
     * @param frameOutputBuffer     the output renderCache
     * @return The decode result code, negative on error
     * @throws OutOfMemoryError
     */
    private native int ffmpegVideoDecode(long context,
                                         ByteBuffer data,
                                         int inputSize,
                                         long timeUs,
                                         FrameOutputBuffer frameOutputBuffer)
            throws OutOfMemoryError;
    private native long ffmpegReset(long parserContext,
                                    long context,
                                    byte[] extraData)
            throws OutOfMemoryError;
    private native void ffmpegRelease(long context);

    /**
     * Built once by getExtraData and reused for every context reset as well as initialization.
     */
    private final byte[] extraData;
    /**
     * Last initialization data entry for formats labelled FfmpegExtractor, otherwise null; it is
     * passed only at initialization, not on reset.
     */
    @Nullable private final byte[] codecParametersData;
    private final String codecName;

    /**
     * Read at every decode, so setOutputMode affects only frames decoded afterwards.
     */
    private int outputMode;
    /**
     * Native parser handle taken from the format metadata, or 0 when the format carries none.
     */
    private long parserContext;
    /**
     * Native codec handle; 0 means initialization or reset failed, or the decoder was released.
     */
    private long codecContext;

    public FfmpegVideoDecoder(int numInputBuffers,
                              int numOutputBuffers,
                              int initialInputBufferSize,
                              Format format) throws FfmpegVideoDecoderException {
        super(new FfmpegVideoInputBuffer[numInputBuffers],
                new FrameOutputBuffer[numOutputBuffers]);

        // Checked first so that no native method is called when the libraries did not load.
        if (!FfmpegLibrary.isAvailable()) {
            throw new FfmpegVideoDecoderException(ERROR_LOAD_LIB,
                    "Failed to load decoder native libraries.");
        }

        outputMode = OUTPUT_MODE_YUV;

        this.codecName = FfmpegLibrary.getCodecName(format.sampleMimeType);

        if (this.codecName == null) {
            throw new FfmpegVideoDecoderException(ERROR_INIT,
                    "NULL codec name for mime type: " + format.sampleMimeType);
        }
        extraData = getExtraData(format);
        codecParametersData = getCodecParametersData(format);

        parserContext = 0;
        // Only an FfmpegParserJni.MetadataEntry at index 0 is used; any other metadata leaves the
        // context at 0.
        if (format.metadata != null && format.metadata.length() > 0
                && format.metadata.get(0) instanceof FfmpegParserJni.MetadataEntry) {
            parserContext = ((FfmpegParserJni.MetadataEntry)format.metadata.get(0)).getNativeContext();
        }

        Log.d(TAG, "FfmpegVideoDecoder ffmpegInitialize begin. getVersion():"
                + FfmpegLibrary.getVersion());
        // Anything thrown from native code, including link errors, is wrapped as ERROR_INIT so
        // callers see a single exception type.
        try {
            codecContext = ffmpegInitialize(parserContext,
                    codecName, extraData, codecParametersData);
        } catch (Throwable e) {
            throw new FfmpegVideoDecoderException(ERROR_INIT, e.getMessage());
        }
        Log.d(TAG, "FfmpegVideoDecoder ffmpegInitialize end. codecContext=" +
                codecContext);
        if (codecContext == 0) {
            throw new FfmpegVideoDecoderException(ERROR_INIT, "Failed to initialize decoder.");
        }
        // Reached only after a nonzero context exists, so a failed initialization never sizes the
        // input buffers.
        setInitialInputBufferSize(initialInputBufferSize);
    }

    @Override
    protected FfmpegVideoInputBuffer createInputBuffer() {
        return new FfmpegVideoInputBuffer();
    }

    @Override
    protected FrameOutputBuffer createOutputBuffer() {
        return new FrameOutputBuffer(this);
    }

    @Override
    protected FfmpegVideoDecoderException createUnexpectedDecodeException(Throwable error) {
        return new FfmpegVideoDecoderException(ERROR_OTHER, "video decode failed", error);
    }

    public void setOutputMode(int outputMode) {
        this.outputMode = outputMode;
    }

    @Override
    public void releaseOutputBuffer(FrameOutputBuffer outputBuffer) {
        super.releaseOutputBuffer(outputBuffer);
    }

    @Override
    protected FfmpegVideoDecoderException decode(FfmpegVideoInputBuffer inputBuffer,
                                                 FrameOutputBuffer outputBuffer,
                                                 boolean reset) {
        // reset is true for the first decode after a flush; the old handle is replaced by whatever
        // ffmpegReset returns.
        if (reset) {
            Log.d(TAG, " decode context reset.");
            codecContext = ffmpegReset(parserContext, codecContext, extraData);
            if (codecContext == 0) {
                return new FfmpegVideoDecoderException(ERROR_RESETTING,
                        "Error resetting (see logcat).");
            }
        }
        ByteBuffer inputData = inputBuffer.data;
        int inputSize = inputData.limit();
        long timeUs = inputBuffer.timeUs;
        // Timestamp and mode are set before decoding, so even a frame later flagged decode only
        // carries the input's time.
        outputBuffer.init(inputBuffer.timeUs, outputMode);

        // Any Throwable from native code, OutOfMemoryError included, is returned rather than
        // thrown, which is how SimpleDecoder expects decode errors.
        try{
            int result = ffmpegVideoDecode(codecContext,
                    inputData, inputSize, timeUs, outputBuffer);
            if (result == -11) { // need more data
                // Marked decode only so the frame is dropped instead of shown, and no error is
                // raised for it.
                outputBuffer.setFlags(C.BUFFER_FLAG_DECODE_ONLY);
            } else if (result < 0) {
                return new FfmpegVideoDecoderException(ERROR_DECODING,
                        "Error decoding (see logcat). Code: " + result);
            }
        } catch (Throwable e) {
            return new FfmpegVideoDecoderException(ERROR_DECODING, e.getMessage());
        }

        // null tells SimpleDecoder the buffer decoded successfully.
        return null;
    }

    @Override
    public void release() {
        // The base release stops the decode thread first, so the native context is freed only once
        // decode can no longer use it.
        super.release();
        ffmpegRelease(codecContext);
        codecContext = 0;
    }

    /**
     * Missing or empty data gives null, and a single entry is used as is. FfmpegExtractor-labelled
     * formats use entry 0 only when there are exactly two entries. Other formats with two entries
     * are packed together as below, and any other count gives null.
     */
    private static byte[] getExtraData(Format format) {
        if (format.initializationData == null || format.initializationData.size() == 0) {
            return null;
        }
        if (format.initializationData.size() == 1) {
            return format.initializationData.get(0);
        } else {
            if (format.label != null && format.label.compareTo("FfmpegExtractor") == 0) {
                if (format.initializationData.size() == 2) {
                    return format.initializationData.get(0);
                } else {
                    return null;
                }
            }
            if (format.initializationData.size() != 2) {
                return null;
            }
            byte[] csd0 = format.initializationData.get(0);
            byte[] csd1 = format.initializationData.get(1);
            // Layout: a two-byte big-endian length of csd0, then csd0, two zero bytes, a two-byte
            // length of csd1, then csd1. Example: a 20-byte csd0 and 8-byte csd1 give 34 bytes:
            // 0x00 0x14 at 0..1, csd0 at 2..21, zeros at 22..23, 0x00 0x08 at 24..25 and csd1 at
            // 26..33. Only the low 16 bits of each length are kept.
            byte[] extraData = new byte[csd0.length + csd1.length + 6];
            extraData[0] = (byte) (csd0.length >> 8);
            extraData[1] = (byte) (csd0.length & 0x00FF);
            System.arraycopy(csd0, 0, extraData, 2, csd0.length);
            extraData[csd0.length + 2] = 0;
            extraData[csd0.length + 3] = 0;
            extraData[csd0.length + 4] = (byte) (csd1.length >> 8);
            extraData[csd0.length + 5] = (byte) (csd1.length & 0x00FF);
            System.arraycopy(csd1, 0, extraData, csd0.length + 6, csd1.length);
            return extraData;
        }
    }

    @Nullable
    private static byte[] getCodecParametersData(Format format) {
        if (format.initializationData == null) {
            return null;
        }

        byte[] codecParametersData = null;
        // Needs at least two entries and the FfmpegExtractor label. A two-entry list therefore
        // yields entry 1, while getExtraData takes entry 0 of the same list; an empty or
        // single-entry list gives null.
        if (format.initializationData.size() > 1 && format.label != null
                && format.label.compareTo("FfmpegExtractor") == 0) {
            codecParametersData = format.initializationData.get(format.initializationData.size() - 1);
        }

        return codecParametersData;
    }

    @Override
    public String getName() {
        return "ffmpeg" + FfmpegLibrary.getVersion() + "-" + codecName;
    }

}
