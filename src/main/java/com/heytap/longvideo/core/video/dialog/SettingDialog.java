/*
 * Builds a full-screen settings panel over the player, aligned right, with a switch for skipping
 * video head and tail, a media-volume slider and a window-brightness slider. onCreateView inflates
 * the layout and runs initView. initView loads the saved preference, the current volume and the
 * window brightness into the controls, registers a receiver for system volume changes and wires
 * the listeners. The receiver stays registered until onDismiss, so the slider follows volume
 * changes made outside the panel. Touching the outer area dismisses the panel.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.PreferenceUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.utils.BrightnessUtils;
import com.heytap.nearx.uikit.widget.NearSwitch;

public class SettingDialog extends BaseDialogFragment {
    /**
     * Set in registerVolumeReceiver; used by initView, the volume slider listener and the
     * receiver.
     */
    private AudioManager audioManager;
    private SeekBar volumeSeekBar;
    private SeekBar brightnessSeekBar;
    private VolumeChangeReceiver volumeReceiver;
    private NearSwitch skipSwitch;
    private View rootView;

    private void initView() {
        skipSwitch = (NearSwitch) rootView.findViewById(R.id.more_setting_switch);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.setting_volume_seekbar);
        brightnessSeekBar = (SeekBar) rootView.findViewById(R.id.setting_brightness_seekbar);

        // Must run before the slider setup below, because this is what assigns audioManager.
        registerVolumeReceiver();
        // Defaults to true when nothing has been saved yet, so skipping starts switched on.
        boolean isSkip = PreferenceUtils.getInstance().getBoolean("skip_video_head_and_tail", true);
        skipSwitch.setChecked(isSkip);

        // The slider range matches the music stream's volume steps, so each slider position is one
        // step.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Brightness uses a 0–255 slider and is read from the hosting activity's window.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setProgress(BrightnessUtils.getWindowBrightness(getActivity().getWindow()));

        setCanceledOnTouchOutside(rootView);
        setViewListener();
    }

    public static SettingDialog newInstance() {
        SettingDialog dialog = new SettingDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void registerVolumeReceiver() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        volumeReceiver = new VolumeChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(volumeReceiver, filter);
    }

    private void setCanceledOnTouchOutside(View view) {
        // Any touch event on the outer area dismisses the panel, and the event is consumed rather
        // than passed on.
        view.findViewById(R.id.fl_touch_dismiss_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    private void setViewListener() {
        skipSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        skipSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The preference stores the switch state directly, but the report uses inverted
                // codes: 0 for on and 1 for off.
                if (isChecked) {
                    PreferenceUtils.getInstance().put("skip_video_head_and_tail", true);
                    DataReportUtils.getInstance(getContext()).setSkipSwitch(0);
                } else {
                    PreferenceUtils.getInstance().put("skip_video_head_and_tail", false);
                    DataReportUtils.getInstance(getContext()).setSkipSwitch(1);
                }
            }
        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags change the volume. setProgress calls made from code, by the
                    // receiver or by the next line, report fromUser as false, so they do not loop
                    // back here. FLAG_REMOVE_SOUND_AND_VIBRATE removes any queued or playing
                    // volume sound or vibration.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    // Reads back the volume the system actually applied and snaps the slider to
                    // it, in case it differs from the requested step.
                    volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes only the activity window's brightness. A report is logged for each
                // user-driven progress step, so one drag can send many reports.
                if (fromUser) {
                    BrightnessUtils.setWindowBrightness(getActivity().getWindow(), progress);
                    DataReportUtils.getInstance(getContext()).changeVideoBrightnessEvent();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullScreen);
        final Window window = dialog.getWindow();
        // The panel window never takes focus, so the activity keeps focus while the panel is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.app_dialog_video_setting, container, false);
        initView();
        return this.rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Undoes the registration made in initView, before the superclass handles the dismissal.
        getContext().unregisterReceiver(volumeReceiver);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Applied on every resume, once the dialog window exists: the window fills the screen and
        // is aligned right.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();

    }

    private class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Reads the music stream level directly rather than from the intent, so the slider
                // shows the current level whichever stream triggered the broadcast.
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeSeekBar.setProgress(currentVolume);
            }
        }
    }
}
