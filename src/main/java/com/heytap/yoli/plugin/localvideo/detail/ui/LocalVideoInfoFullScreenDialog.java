/*
 * Shows a full-screen dialog describing one local video passed in the "info" argument: duration,
 * name, path, size in megabytes and creation time. onCreate reads the argument, onCreateView fills
 * the data-binding layout from it, and onStart makes the status bar transparent and adjusts it for
 * night mode. Tapping the title text dismisses the dialog.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.heytap.mid_kit.common.compat.StatusBarInverter;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoDialogLocalVideoInfoBinding;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalVideoInfoFullScreenDialog extends DialogFragment implements View.OnClickListener {
    private LocalVideoInfo mLocalVideoInfo;

    private LocalVideoDialogLocalVideoInfoBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.local_video_FullscreenDialog);
        // The fragment must be created with an arguments Bundle holding a Serializable
        // LocalVideoInfo under "info"; without arguments this call throws.
        mLocalVideoInfo = (LocalVideoInfo) getArguments().getSerializable("info");
    }

    @SuppressLint("SimpleDateFormat")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.local_video_dialog_local_video_info,
                container, false);

        mBinding.titleText.setOnClickListener(this);
        // When no info was supplied, the labels keep their layout defaults.
        if (mLocalVideoInfo != null) {
            String duration = LocalVideoFormatUtils.timeFormate(mLocalVideoInfo.getDuration());
            mBinding.headerText.setText(duration);

            mBinding.firstLabel.setText(mLocalVideoInfo.getName());
            mBinding.secondLabel.setText(mLocalVideoInfo.getLocalPath());

            BigDecimal data = new BigDecimal(mLocalVideoInfo.getSize());
            // Bytes to MiB (1048576 = 2^20) rounded half-up to two decimals; for example,
            // 5,767,168 bytes gives 5.50.
            BigDecimal result = data.divide(new BigDecimal(1048576), 2, BigDecimal.ROUND_HALF_UP);
            double m = result.doubleValue();
            String size = getResources().getString(R.string.local_video_lv_size, m);
            mBinding.thirdLabel.setText(size);

            // The create time is treated as milliseconds since the epoch and formatted in the
            // device's default time zone.
            Date date = new Date(mLocalVideoInfo.getCreateTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String formatTime = sdf.format(date);
            mBinding.fourthLabel.setText(formatTime);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // This flag is needed for setStatusBarColor to take effect on the window.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            window.setStatusBarColor(Color.TRANSPARENT);
            // StatusBarInverter receives the decor view and whether night mode is active.
            StatusBarInverter.invertStatusBar(decorView, NearDarkModeUtil.isNightMode(getContext()));
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void close() {
        // Dismissal is skipped when the dialog is absent or already hidden.
        if (getDialog() != null && getDialog().isShowing()) {
            // This variant dismisses without throwing if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.titleText.getId()) {
            close();
        }
    }

}
