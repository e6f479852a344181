/*
 * Lets web pages start and stop microphone recording through the JS "device" module. Start resets
 * the shared AudioRecoder and schedules the recording. Stop runs on the main thread, ends an
 * active recording and posts the file path on EventBus as an AudioFileRequest. The static
 * recording flag is set by the start runnable and cleared by the stop runnable.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.utils.AudioRecoder;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class RecordAudioApi {

    /**
     * Changed only inside the posted runnables, so it trails the JS calls until the handler has
     * run them.
     */
    public static boolean recording = false;

    @JsMethod(methodName = "startRecordAudio", module = "device")
    public String startRecordAudio(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {

        String errorMsg = "";
        int code = 0;

        AudioRecoder recorder = AudioRecoder.getInstance();
        // reset() runs before the state check, so an ERROR state here reflects the freshly reset
        // recorder; that case answers code 1.
        recorder.reset();
        if (recorder.getState() == AudioRecoder.State.ERROR) {

            errorMsg = "没有权限";
            code = 1;
        } else {
            // new Handler() binds to the calling thread's Looper, so recording starts only after
            // this method has already answered.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    recording = true;
                    // Each recording gets a file name from the current time in milliseconds, for
                    // example 123456789.pcm.
                    AudioRecoder.getInstance().startRecord(System.currentTimeMillis() + ".pcm");

                }
            });

        }
        // With no error this yields {"code":0,"msg":""}.
        String result = String.format("{\"code\":%s,\"msg\":\"%s\"}", code, errorMsg);
        if (callback != null) {
            callback.invokeCallback("'" + result + "'");
        }
        return result;
    }

    @JsMethod(methodName = "stopRecordAudio", module = "device")
    public String stopRecordAudio(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AudioRecoder recorder = AudioRecoder.getInstance();
                recording = false;
                // Only a recorder still in RECORDING is stopped, so a second stop, or a stop with
                // no start, just clears the flag.
                if (recorder.getState() == AudioRecoder.State.RECORDING) {
                    String filePath = recorder.getFilePath();
                    recorder.stopRecord();
                    translateAudioFile(filePath);
                }
            }
        });

        // The reply goes out at once, before the posted stop runs, so it does not confirm that a
        // file was produced.
        if (callback != null) {
            callback.invokeCallback("'{\"code\":\"0\",\"msg\":\"\"}'");
        }
        return "{\"code\":\"0\",\"msg\":\"\"}";
    }

    private void translateAudioFile(String filePath) {
        AudioFileRequest request = new AudioFileRequest();
        request.filePath = filePath;

        EventBus.getDefault().post(request);
    }

    public static class AudioFileRequest {
        public String filePath;
        /**
         * translateAudioFile never sets this, so it keeps the default 0.
         */
        public int code;
    }

    public static class AudioResult {
        public int code;
        public String errorMsg;
        public String content;
        public long timestamp;
    }


}
