/*
 * Lets JavaScript start and stop audio recording through the device module. Each call reports a
 * JSON status right away, and a finished recording is handed on through an EventBus event.
 * Starting resets the shared AudioRecoder and then posts the actual start. Stopping posts to the
 * main thread, stops the recorder only if it is recording, and publishes the file path as an
 * AudioFileEvent. The static recording flag is shared state that only those posted tasks change.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.utils.AudioRecoder;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 录音识别
 */
public class AudioRecordApi {
    /**
     * Becomes true when a start task runs and false when a stop task runs. It changes on the
     * handler's thread, not at the moment the JavaScript call is made.
     */
    public static boolean recording = false;

    @JsMethod(methodName = "startRecordAudio", module = DeviceModule.MODULE_NAME)
    public String startRecordAudio(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        int code = 0;
        String msg = "";
        AudioRecoder audioRecoder = AudioRecoder.getInstance();
        // Resetting first makes the state check below reflect a fresh attempt. An ERROR state
        // after the reset is reported as missing permission, with code 1.
        audioRecoder.reset();
        if (audioRecoder.getState() == AudioRecoder.State.ERROR) {
            //没有权限
            code = 1;
            msg = "没有权限";
        } else {
            // A Handler built without a Looper binds to the calling thread's Looper, so this
            // method must run on a thread that has one. The recording starts only after this
            // method has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    recording = true;
                    // The file name is the current time in milliseconds plus a .pcm suffix, so
                    // each start gets a new name.
                    AudioRecoder.getInstance().startRecord(System.currentTimeMillis() + ".pcm");
                }
            });
        }
        // The result JSON carries a numeric code and a msg. The same string is wrapped in single
        // quotes for the callback and returned without them.
        String result = String.format("{\"code\":%s,\"msg\":\"%s\"}", code, msg);

        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + result + "'");
        }
        return result;

    }

    @JsMethod(methodName = "stopRecordAudio", module = DeviceModule.MODULE_NAME)
    public String stopRecordAudio(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        // The stop work runs on the main looper, so the success result below is returned before
        // the recorder has actually stopped.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AudioRecoder audioRecoder = AudioRecoder.getInstance();
                recording = false;
                // Only a recorder in the RECORDING state is stopped and has its file published. In
                // any other state the task only clears the flag.
                if (audioRecoder.getState() == AudioRecoder.State.RECORDING) {
                    // The path is read before stopRecord, so the event carries the path of the
                    // recording that just ended.
                    String filePath = audioRecoder.getFilePath();
                    audioRecoder.stopRecord();
                    translateAudioFile(filePath);

                }
            }
        });
        String result = "{\"code\":\"0\",\"msg\":\"\"}";
        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + result + "'");
        }
        return result;
    }

    /**
     * Posts an AudioFileEvent whose code is left at 0, so EventBus subscribers receive the file
     * path.
     */
    private void translateAudioFile(String filePath) {
        AudioFileEvent audioFileEvent = new AudioFileEvent();
        audioFileEvent.filePath = filePath;
        EventBus.getDefault().post(audioFileEvent);
    }

    public static class AudioFileEvent {
        public String filePath;
        public int code;
    }

    public static class AudioResult {
        public long timestamp;
        public int code;
        public String content;
        public String errorMsg;
    }
}
