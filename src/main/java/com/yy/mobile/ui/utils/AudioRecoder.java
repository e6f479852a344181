/*
 * A singleton recorder driven in the order reset, startRecord, stopRecord. reset opens an
 * AudioRecord and sets READY or ERROR. startRecord starts a writer thread that copies the
 * microphone into the file while the state stays RECORDING. stopRecord leaves RECORDING, waits for
 * that thread, then stops and releases the microphone. The volatile mState is the only signal
 * between the caller and the writer thread. Because stopRecord releases the AudioRecord, reset
 * must run again before each new recording.
 */
package com.yy.mobile.ui.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as raw PCM (16 kHz, mono, 16-bit) into a file of the app's cache.
 * reset() opens the microphone: without the permission (or a microphone) the state is ERROR.
 */
public class AudioRecoder {

    public enum State {
        ERROR, READY, RECORDING, STOPPED
    }

    private static final String TAG = "AudioRecoder";
    /**
     * At 16000 samples a second and 2 bytes a sample, the file grows by 32000 bytes a second.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static final AudioRecoder INSTANCE = new AudioRecoder();

    private AudioRecord mRecord;
    /**
     * Starts as STOPPED, so startRecord before any reset does nothing.
     */
    private volatile State mState = State.STOPPED;
    private String mFilePath;
    private Thread mThread;

    public static AudioRecoder getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return mState;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Stops any recording and opens the microphone afresh.
     */
    public synchronized void reset() {
        stopRecord();
        try {
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
            mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING,
                    Math.max(size, 4096));
            mState = mRecord.getState() == AudioRecord.STATE_INITIALIZED ? State.READY : State.ERROR;
        } catch (Exception e) {
            MLog.error(TAG, "open microphone failed", e);
            mState = State.ERROR;
        }
    }

    /**
     * Starts writing the microphone into the named file of the cache folder.
     */
    public synchronized void startRecord(String fileName) {
        // Only READY passes, so a second startRecord during a recording is ignored.
        if (mState != State.READY || mRecord == null) {
            MLog.info(TAG, "startRecord in state " + mState);
            return;
        }
        File file = new File(BasicConfig.getInstance().getAppContext().getCacheDir(), fileName);
        mFilePath = file.getAbsolutePath();
        // The writer thread uses this local copy, because stopRecord sets mRecord to null.
        final AudioRecord record = mRecord;
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            MLog.error(TAG, "startRecording failed", e);
            mState = State.ERROR;
            return;
        }
        mState = State.RECORDING;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[4096];
                try (FileOutputStream out = new FileOutputStream(file)) {
                    while (mState == State.RECORDING) {
                        // A read of 0 loops again; a negative error code ends the loop and closes
                        // the file.
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        } else if (read < 0) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    MLog.error(TAG, "write " + file, e);
                }
            }
        }, TAG);
        mThread.start();
    }

    /**
     * Ends the recording (the file keeps what was recorded) and releases the microphone.
     */
    public synchronized void stopRecord() {
        // Read before the state is overwritten, so stop() is called only on a recording that
        // started.
        boolean recording = mState == State.RECORDING;
        mState = State.STOPPED;
        if (mThread != null) {
            try {
                // Waits up to 1000 ms for the writer thread to see STOPPED and close the file
                // before the microphone is released.
                mThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
        if (mRecord != null) {
            if (recording) {
                try {
                    mRecord.stop();
                } catch (IllegalStateException e) {
                    MLog.error(TAG, "stop failed", e);
                }
            }
            // Released in every state, READY included.
            mRecord.release();
            mRecord = null;
        }
    }
}
