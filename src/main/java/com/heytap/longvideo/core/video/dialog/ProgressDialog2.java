/*
 * Shows a seek-preview overlay that takes no input: a bar spanning the whole video, the current
 * position text and the total duration. Calls must follow an order. setVideoTotalTime comes first,
 * since setDialogView reads the total once to set the bar's max and the duration label.
 * setDialogView then builds the views. setProgressBar and setCurrentProgressStr update those views
 * and do nothing until they exist.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.utils.TimeFormatUtils;

public class ProgressDialog2 extends Dialog {
    protected TextView currentTimeView;
    protected TextView durationView;
    protected ProgressBar progressBar;
    private Context context;
    /**
     * Becomes the bar's max, so it must use the same unit as the values later passed to
     * setProgressBar; only setDialogView reads it.
     */
    private long videoTotalTime;

    public ProgressDialog2(@NonNull Context context) {
        this(context, 0);
    }


    public void setCurrentProgressStr(String progress) {
        if (currentTimeView != null) {
            currentTimeView.setText(progress);
        }
    }

    /**
     * DialgoView设置
     *
     * @param w        dialig_w
     * @param h        dialig_h
     * @param isMaxing 是不是全屏
     */
    public void setDialogView(int w, int h, boolean isMaxing) {
        View longProgress = LayoutInflater.from(context).inflate(R.layout.app_video_progress_dialog, null);
        progressBar = (ProgressBar) longProgress.findViewById(R.id.duration_progressbar);
        currentTimeView = (TextView) longProgress.findViewById(R.id.tv_current);
        durationView = (TextView) longProgress.findViewById(R.id.tv_duration);
        // The long is narrowed to int, so totals above Integer.MAX_VALUE wrap. Only the value set
        // before this call is used; a later setVideoTotalTime changes neither the max nor the
        // label.
        progressBar.setMax((int) videoTotalTime);
        durationView.setText(" / " + TimeFormatUtils.getMinuteSecondStrForLong(videoTotalTime));
        this.setContentView(longProgress);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getWindow().setLayout(w, h);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // In full screen the overlay is centred; otherwise it is pinned to the top of the window.
        if (isMaxing) {
            attributes.gravity = Gravity.CENTER;
        } else {
            attributes.gravity = Gravity.TOP;
        }
        attributes.width = w;
        attributes.height = h;
        getWindow().setAttributes(attributes);
    }

    public void setProgressBar(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setVideoTotalTime(long totalTime) {
        this.videoTotalTime = totalTime;
    }

    public ProgressDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
