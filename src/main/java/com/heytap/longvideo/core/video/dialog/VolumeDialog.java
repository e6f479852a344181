/*
 * Shows a volume overlay near the bottom of the screen that takes no input: a bar on a 0–15 scale
 * plus an icon that switches between muted and normal. setDialogView must run first, because it
 * inflates the views that updateVolumeDialog changes.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.heytap.longvideo.core.R;

public class VolumeDialog extends Dialog {
    private ImageView volumeIcon;
    private ProgressBar volumeProgressBar;
    private Context context;


    public VolumeDialog(@NonNull Context context) {
        this(context, 0);
    }

    public void setDialogView(int w, int h) {
        View longVolume = LayoutInflater.from(context).inflate(R.layout.app_video_volume_dialog, null);
        volumeIcon = (ImageView) longVolume.findViewById(R.id.volume_img);
        volumeProgressBar = (ProgressBar) longVolume.findViewById(R.id.volume_progressbar);
        // The max is fixed at 15 rather than read from the audio stream, so callers must pass
        // levels on that scale.
        volumeProgressBar.setMax(15);
        this.setContentView(longVolume);
        //下面属性设置Dialog 不可聚焦（焦点放在下层Activity）
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Outside touches pass to the windows behind, and with the next flag this window takes no
        // touches itself, so the volume gesture keeps reaching the screen underneath.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The w and h written to the attributes below replace this WRAP_CONTENT size.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.width = w;
        attributes.height = h;
        getWindow().setAttributes(attributes);
    }


    /**
     * Progress of zero or less shows the mute icon and any positive value shows the normal icon;
     * for example, 0 gives mute and 1 gives normal.
     */
    public void updateVolumeDialog(int progress) {
        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(progress);
        }
        if (progress <= 0) {
            volumeIcon.setImageResource(R.mipmap.app_volume_mute_icon);
        } else {
            volumeIcon.setImageResource(R.mipmap.app_volume_normal_icon);
        }
    }

    public VolumeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
