/*
 * Shows a small overlay near the bottom of the screen with a brightness bar on a 0–255 scale; the
 * overlay takes no input. setDialogView must run first, since it inflates the layout and creates
 * the bar. After that, setBrightProgressBar moves the bar and logs a brightness-change report.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.core.R;

public class BrightnessDialog extends Dialog {
    private ProgressBar brightnessProgressBar;
    private Context context;

    public BrightnessDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Progress is expected in 0–255, the max set in setDialogView. The bar is not updated until
     * setDialogView has run, but the report event is sent on every call.
     */
    public void setBrightProgressBar(int progress) {
        if (brightnessProgressBar != null) {
            brightnessProgressBar.setProgress(progress);
        }

        DataReportUtils.getInstance(getContext()).changeVideoBrightnessEvent();
    }

    public void setDialogView(int w, int h) {
        View v = LayoutInflater.from(context).inflate(R.layout.app_video_brightness_dialog, null);
        brightnessProgressBar = (ProgressBar) v.findViewById(R.id.brightness_progressbar);
        brightnessProgressBar.setMax(255);
        setContentView(v);
        // Together these flags keep input focus with the activity below, let outside touches pass
        // through, and stop this window from taking touches, so the gesture that drives brightness
        // keeps reaching the screen underneath.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The w and h written here replace the WRAP_CONTENT size set on the line above.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.width = w;
        attributes.height = h;
        getWindow().setAttributes(attributes);
    }

    public BrightnessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
