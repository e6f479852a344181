/*
 * Shows an error panel inside a caller-supplied FrameLayout and reports user actions through
 * ErrorViewListener. The panel is inflated once into a data binding and then reused. Later calls
 * move its root from the previous container into the new one. The message depends on the error
 * code and the network state, and taps on the retry tip go to the listener.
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

/**
 * 错误视图提示辅助类
 */
public class ErrorViewHelper {


    public static final String TAG = "b";
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ErrorViewListener listener;
    private LocalVideoErrorDisplayViewBinding errorBinding;
    private FrameLayout errorContainer;

    public ErrorViewHelper(Context context, ErrorViewListener listener) {
        mContext = context;
        this.listener = listener;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 显示错误视图
     *
     * @param errCode 错误编号
     */
    public void showError(FrameLayout container, int errCode) {

        // The first call inflates and attaches in one step because attachToRoot is true, and the
        // binding is kept for reuse.
        if (errorBinding == null) {
            errorBinding = DataBindingUtil.inflate(layoutInflater, R.layout.local_video_error_display_view,
                    container, true);
        } else {
            // removeAllViews empties the whole previous container, not only the error root. This
            // leaves the root with no parent before addView, which would throw if the view were
            // still attached elsewhere.
            if (errorContainer != null) {
                errorContainer.removeAllViews();
                errorContainer = null;
            }
            container.addView(errorBinding.getRoot());
        }
        errorBinding.playErrorTipLayout.setVisibility(View.VISIBLE);
        errorContainer = container;
        // Code 8488 gets its own message, shows number 0 and hides the retry tip. onViewAdd is not
        // called in this branch.
        if (errCode == 8488) {
            errorBinding.setErrorCode(R.string.error_player_tip_obtained);
            errorBinding.setErrorCodeNum(0);
            errorBinding.retryTip.setVisibility(View.GONE);
        } else {
            errorBinding.retryTip.setVisibility(View.VISIBLE);
            // Any other code shows its real number. The text says the network is down when no
            // connection is available and blames the service otherwise.
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                errorBinding.setErrorCode(R.string.error_player_tip);
                errorBinding.setErrorCodeNum(errCode);
            } else {
                errorBinding.setErrorCode(R.string.error_player_tip_service);
                errorBinding.setErrorCodeNum(errCode);
            }
            if (null != listener) {
                listener.onViewAdd();
            }
        }
        // The click handler is set again on each call, replacing the earlier one rather than
        // adding to it.
        errorBinding.retryTip.setOnClickListener(v -> {
            if (null != listener) {
                listener.onContinueDeal();
            }
        });
    }

    public interface ErrorViewListener {
        void onContinueDeal();

        void onViewAdd();
    }

}
