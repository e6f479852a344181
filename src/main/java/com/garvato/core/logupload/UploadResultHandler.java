/*
 * Decides whether a failed upload step is retried or reported. startUpload counts attempts per
 * session ID and reposts the step after 6 seconds, up to 5 times. After that it classifies the
 * failure by network state and by the request and response codes, and tells failureCallback.
 * addUploadListener forwards each result to the response listener on the handler's thread.
 */
package com.garvato.core.logupload;

import android.os.Handler;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.async.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public class UploadResultHandler implements UploadController {

    private static final String TAG = "UploadResultHandle";
    private static final int RETRY_TIMES = 5;
    private static final int RETRY_INTERVAL_MS = 6 * 1000;
    private Handler mHandler;
    /**
     * Keyed by session ID and never cleared here, so counts last for the life of this object.
     * getRetryCounts returns this same map, not a copy.
     */
    private Map<String, Integer> retryCounts = new HashMap<>();
    private UploadFailureCallback failureCallback;
    private UploadMarker responseListener;

    public UploadResultHandler(Handler handler) {
        mHandler = handler;
    }

    public interface UploadFailureCallback {
        void onUploadFailed(int requestCode, int responseCode, String msg, boolean isFeedBack);
        void onUploadSkipped();
    }

    public void setFailureCallback(UploadFailureCallback callback) {
        failureCallback = callback;
    }

    public void setResponseListener(UploadMarker listener) {
        responseListener = listener;
    }

    public Map<String, Integer> getRetryCounts() {
        return retryCounts;
    }

    @Override
    public void startUpload(int requestCode, int responseCode, String msg, boolean isFeedBack, String sessionID, Runnable r) {
        int reCount = retryCounts.get(sessionID) == null ? 0 : retryCounts.get(sessionID);
        // For one session, the first five calls each post r after 6000 ms and raise the count to
        // 5. The sixth call reaches the final decision below.
        if (reCount < RETRY_TIMES) {
            reCount++;
            retryCounts.put(sessionID, reCount);
            TaskExecutor.getInstance().postDelayed(r, RETRY_INTERVAL_MS);
        } else {
            // Without a network, -12 is reported whatever the codes are. failureCallback must be
            // set by then, or this throws NullPointerException.
            if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
                failureCallback.onUploadFailed(requestCode, -12, msg, isFeedBack);
            } else if (requestCode == 12 && (responseCode == 400 || responseCode == 507)) {
                failureCallback.onUploadSkipped();
            } else if (requestCode == 10 && responseCode == 400) {
                failureCallback.onUploadSkipped();
            } else {
                failureCallback.onUploadFailed(requestCode, responseCode, msg, isFeedBack);
            }
        }
    }

    @Override
    public void addUploadListener(final UploadResponseResult result) {
        if (responseListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((UploadBS2Request.UploadListener)responseListener).dispatch(result);
                }
            });
        }
    }
}
