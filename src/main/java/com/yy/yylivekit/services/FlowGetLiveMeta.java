/*
 * Fetches live metadata for one channel and reports the outcome to a LiveMetaCallback. run builds
 * a single anonymous object that acts as both listeners of a MediaMetaOperation, launches that
 * operation through the Service singleton, and turns each outcome into exactly one callback call.
 */
package com.yy.yylivekit.services;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.LiveMeta;

public class FlowGetLiveMeta {

    private static final String TAG = "FlowGetLiveMeta";

    /**
     * Joins the two listener types so that one object can be passed in both roles.
     */
    private interface LiveMetaListeners extends MediaMetaOperation.FailureListener, MediaMetaOperation.LiveMetaPurpose.LiveMetaListener {

    }

    public interface LiveMetaCallback {
        void didGetLiveMeta(LiveMeta liveMeta);

        void didFailGettingLiveMeta(int code, String desc);
    }

    public static void run(final Channel2 channel, final LiveMeta.EncodeMeta encodeMeta, final LiveMetaCallback callback) {
        new LiveMetaListeners() {
            void start() {
                // The same object is passed twice: once as the listener inside LiveMetaPurpose and
                // once as the operation's failure listener.
                final MediaMetaOperation operation = new MediaMetaOperation(channel,
                        new MediaMetaOperation.LiveMetaPurpose(encodeMeta, this), this);

                Service.instance().launch(operation, new Service.LaunchCallback() {
                    @Override
                    public void onLaunchFailed(Service.LaunchFailure failure, String detail) {
                        String desc = "网络连接超时";
                        // Every launch failure is reported as code 2, whether it is a timeout, a
                        // response error or an unready channel.
                        callback.didFailGettingLiveMeta(2, desc);
                    }
                });
            }

            @Override
            public void didGetLiveMeta(LiveMeta liveMeta) {
                YLKLog.i(TAG, "didGetLiveMeta liveMeta:" + liveMeta);
                callback.didGetLiveMeta(liveMeta);
            }

            @Override
            public void didFailGettingMediaMeta() {
                String desc = "服务器内部错误";
                // A failure reported by the operation itself becomes code 5.
                callback.didFailGettingLiveMeta(5, desc);
            }
        }.start();
    }
}
