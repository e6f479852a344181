/*
 * Runs native parser seeks and packet reads on this class's own looper thread. startSeek and
 * startReadFrame wrap an ExtractorInput in a message and post it. Later, handleMessage calls
 * seekTo or readPacket on the shared FfmpegParserJni from this thread. Callers do not wait here,
 * so completion has to be signalled some other way.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public class FfmpegSeekHandlerThread extends HandlerThread implements Handler.Callback {
    private static final int MSG_START_SEEK = 100;
    private static final int MSG_START_READ_FRAME = 101;

    private static final String STRING_TARGET_TIME_US = "targetTimeUs";

    private Handler seekHandler;

    private FfmpegParserJni ffmpegParserJni;

    public FfmpegSeekHandlerThread(String name, FfmpegParserJni ffmpegParserJni) {
        super(name);

        this.ffmpegParserJni = ffmpegParserJni;
    }

    /**
     * The thread must already be started, because the handler is built lazily from its looper;
     * requests then run one at a time in the order they were posted.
     */
    public void startSeek(ExtractorInput input, long targetTimeUs) {
        // Always -1; it rides in arg1 and is handed unchanged to seekTo.
        int streamIndex = -1;

        Message message = Message.obtain();
        message.what = MSG_START_SEEK;
        message.arg1 = streamIndex;
        message.obj = input;

        Bundle bundle = new Bundle();
        bundle.putLong(STRING_TARGET_TIME_US, targetTimeUs);
        message.setData(bundle);

        if (seekHandler == null) {
            seekHandler = new Handler(this.getLooper(), this);
        }
        seekHandler.sendMessage(message);

    }

    public void startReadFrame(ExtractorInput input) {
        Message message = Message.obtain();
        message.what = MSG_START_READ_FRAME;
        message.obj = input;

        if (seekHandler == null) {
            seekHandler = new Handler(this.getLooper(), this);
        }

        seekHandler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_START_SEEK) {
            int streamIndex = msg.arg1;
            ExtractorInput input = (ExtractorInput) msg.obj;
            // If the bundle key were missing, getLong would read it as 0.
            long targetTimeUs = msg.getData().getLong(STRING_TARGET_TIME_US);
            ffmpegParserJni.seekTo(input, streamIndex, targetTimeUs);
        } else if (msg.what == MSG_START_READ_FRAME) {
            ExtractorInput input = (ExtractorInput) msg.obj;
            ffmpegParserJni.readPacket(input);
        }

        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // this handler.
        return false;
    }
}
