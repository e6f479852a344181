/*
 * Shows an error panel inside a caller-supplied FrameLayout, inflating the data-bound layout only
 * on the first call and reusing that view afterwards. showError chooses the message from the error
 * code and network state, then wires the retry button to the ErrorListener. The container field
 * remembers the last host, so that host is cleared before the panel is added to a new one.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoErrorDisplayViewBinding;

public class LocalVideoErrorController {

    public static final String TAG = "b";

    private Context mContext;
    private ErrorListener listener;
    private LocalVideoErrorDisplayViewBinding errorBinding;
    private FrameLayout container;
    private LayoutInflater layoutInflater;

    public LocalVideoErrorController(Context context, ErrorListener errorListener) {
        mContext = context;
        listener = errorListener;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void showError(FrameLayout frameLayout, int errorCode) {

        if (errorBinding == null) {
            errorBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.local_video_error_display_view,
                    frameLayout, true);
        } else {
            // The reused root still has the previous host as its parent, and addView fails on such
            // a view. Clearing all of that host's views detaches it first.
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
            frameLayout.addView(errorBinding.getRoot());
        }

        errorBinding.errorTipLayout.setVisibility(View.VISIBLE);
        container = frameLayout;
        // Code 8488 shows its own tip with sub code 0, hides retry and does not call onErrorShown.
        if (errorCode == 8488) {
            errorBinding.setErrorCode(R.string.error_player_tip_obtained);
            errorBinding.setSubErrorCode(0);
            errorBinding.retryButton.setVisibility(View.GONE);
        } else {
            errorBinding.retryButton.setVisibility(View.VISIBLE);
            // Every other code keeps the raw code as the sub code and chooses the tip by
            // connectivity: the general tip when offline, the service tip when online.
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                errorBinding.setErrorCode(R.string.error_player_tip);
                errorBinding.setSubErrorCode(errorCode);
            } else {
                errorBinding.setErrorCode(R.string.error_player_tip_service);
                errorBinding.setSubErrorCode(errorCode);
            }
            if (listener != null) {
                listener.onErrorShown();
            }
        }


        errorBinding.retryButton.setOnClickListener(v -> {
            onRetryClick(v);
        });
    }

    private void onRetryClick(View view) {
        if (listener != null) {
            listener.onRetryClicked();
        }
    }

    public interface ErrorListener {
        public void onRetryClicked();

        void onErrorShown();
    }
}
