/*
 * Turns the extractor's pending seek into a native FFmpeg seek and blocks the calling thread until
 * it completes. handlePendingSeek posts a seek to the FfmpegSeekHandlerThread when a target is set
 * and the parser is idle. Otherwise it hands the input to the parser and posts code 102 to the
 * main-thread handler. Either way it then waits on seekCondition, which getSeekCondition exposes
 * so another thread can open it. The byte position the parser reports goes into the
 * PositionHolder, and targetTimeUs stays set until the parser stops reporting a seek.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public class FfmpegSeeker {
    private final static String TAG = "FfmpegSeeker";

    private FfmpegParserJni ffmpegParserJni;
    private FfmpegSeekMap seekMap;
    private ConditionVariable seekCondition;
    private FfmpegSeekHandlerThread seekHandlerThread;
    private Handler mainThreadHandler;

    /**
     * Pending seek time in microseconds; C.POSITION_UNSET is negative and means none, which
     * isSeeking reads as false.
     */
    private long targetTimeUs;

    public FfmpegSeeker(long durationUs,
                        FfmpegParserJni ffmpegParserJni,
                        FfmpegSeekHandlerThread seekHandlerThread,
                        Handler mainThreadHandler) {
        this.ffmpegParserJni = ffmpegParserJni;
        seekMap = new FfmpegSeekMap(durationUs, ffmpegParserJni);
        targetTimeUs = C.POSITION_UNSET;
        seekCondition = new ConditionVariable();
        this.seekHandlerThread = seekHandlerThread;
        this.mainThreadHandler = mainThreadHandler;
    }

    public SeekMap getSeekMap() {
        return seekMap;
    }

    public void setSeekTargetUs(long targetTimeUs) {
        this.targetTimeUs = targetTimeUs;
    }

    /**
     * Example: after setSeekTargetUs(5_000_000) with the parser idle, a seek to 5 s is posted and
     * the call blocks. It then returns 1, the value of Extractor.RESULT_SEEK, while the parser
     * still reports seeking, or RESULT_CONTINUE with the target cleared once it does not.
     */
    public int handlePendingSeek(ExtractorInput input, PositionHolder seekPositionHolder) {
        // Records where the input stands so getSeekPoints can report that offset for any requested
        // time.
        seekMap.setCurrentPosition(input.getPosition());
        if (targetTimeUs >= 0 && !ffmpegParserJni.isSeeking()) {
            seekHandlerThread.startSeek(input, targetTimeUs);
            Log.d(TAG, "Start ffmpeg seek thread and wait seek callback");
        } else {
            ffmpegParserJni.setExtractorInput(input);
            Message msg = Message.obtain();
            msg.what = 102;
            mainThreadHandler.sendMessage(msg);
            Log.d(TAG, "Get extractor input result and wait seek callback");
        }

        seekCondition.block();
        // Closing right after waking re-arms the condition, so the next call blocks again until it
        // is reopened.
        seekCondition.close();

        seekPositionHolder.position = ffmpegParserJni.getLastSeekPosition();
        Log.d(TAG, "Ffmpeg need seek to " + seekPositionHolder.position);

        if (!ffmpegParserJni.isSeeking()) {
            targetTimeUs = C.POSITION_UNSET;
            return Extractor.RESULT_CONTINUE;
        } else {
            return 1;
        }
    }

    public boolean isSeeking() {
        return targetTimeUs >= 0;
    }

    public ConditionVariable getSeekCondition() {
        return seekCondition;
    }

    public static class FfmpegSeekMap implements SeekMap {
        private long durationUs;
        private long position;
        private FfmpegParserJni ffmpegParserJni;

        public FfmpegSeekMap(long durationUs, FfmpegParserJni ffmpegParserJni) {
            this.durationUs = durationUs;
            this.ffmpegParserJni = ffmpegParserJni;
            position = 0;
        }

        public void setCurrentPosition(long position) {
            this.position = position;
        }

        @Override
        public boolean isSeekable() {
            return ffmpegParserJni.isSeekable();
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Always points at the current input position; the native parser performs the actual seek.
            return new SeekPoints(new SeekPoint(timeUs, position));
        }
    }

}
