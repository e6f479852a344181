/*
 * Overlay that shows feedback during a playback gesture: either a seek time, or a percentage under
 * an icon. It starts hidden. Each show() makes it visible and restarts a timer that hides it again
 * after duration milliseconds.
 */
package com.heytap.playerwrapper.extension.gestureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.mid_kit.common.utils.DateUtils;
import com.heytap.playerwrapper.R;

/**
 * 显示快进，快退等操作
 */
public class ShowChangeLayout extends RelativeLayout {
    private ImageView centerImage;
    private TextView seekText;
    private int duration = 1000;
    private HideRunnable hideTask;

    public ShowChangeLayout(Context context) {
        super(context);
        init(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        centerImage = (ImageView)findViewById(R.id.iv_center);
        seekText = (TextView)findViewById(R.id.tv_seek);

        hideTask = new HideRunnable();
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);

        // Removing the pending hide first lets repeated calls extend the overlay. Calls at 0 and
        // 800 ms with a 1000 ms duration hide it at 1800 ms.
        removeCallbacks(hideTask);
        postDelayed(hideTask, duration);
    }

    public void setProgress(long progress, boolean toSeekText) {
        // When true, progress is shown as a formatted duration and the icon is hidden. Otherwise
        // it is shown as a percentage clamped to 0-100, so -5 shows "0%" and 150 shows "100%".
        if (toSeekText) {
            //快进或者快退
            centerImage.setVisibility(GONE);
            seekText.setText(DateUtils.formatDurationShort(progress));
        } else {
            centerImage.setVisibility(VISIBLE);
            if (progress <= 0) {
                seekText.setText("0%");
            } else if (progress >= 100) {
                seekText.setText("100%");
            } else {
                seekText.setText(progress + "%");
            }
        }
    }

    /**
     * 设置show操作，hide的duration
     */
    public void setDuration(int duration) {
        // The new value applies from the next show(). A hide that is already pending keeps its old
        // delay.
        this.duration = duration;
    }

    /**
     * 设置图标资源
     */
    public void setImageResource(int resId) {
        centerImage.setImageResource(resId);
    }

    /**
     * Posted through the view's own handler, so the hide runs on the UI thread.
     */
    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    }
}
