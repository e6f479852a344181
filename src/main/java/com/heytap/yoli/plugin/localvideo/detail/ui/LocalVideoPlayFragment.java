/*
 * Hosts one local video on a page. It shows the cover and play button, starts playback through
 * LocalPlayControl when the button is tapped, and relays playback events to a
 * PlaybackStateListener. The video info and position come from the argument bundle before the view
 * is built. LocalPlayControl reports back through mCallback, which toggles the cover, the play
 * button and the window's keep-screen-on flag. A touch handler on the player view turns gestures
 * into brightness and volume overlays. onResume closes the activity if the video file has
 * disappeared.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.FullScreenTouchEventDeal;
import com.heytap.mid_kit.common.utils.ClickUtils;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoFragmentLocalVideoDetailBinding;
import com.heytap.yoli.plugin.localvideo.detail.adapter.PlaybackStateListener;
import com.heytap.yoli.plugin.localvideo.detail.ui.control.LocalPlayControl;
import com.heytap.yoli.plugin.localvideo.detail.ui.control.PlayControlCallback;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.io.File;

/**
 * 简单的播放界面Fragment,继承于Fragment,主要负责展示DetailView, 播放控制,及与Activity交互
 */
public class LocalVideoPlayFragment extends Fragment {
    private final String TAG = LocalVideoPlayFragment.class.getSimpleName();

    /**
     * Width and height from BindingAdapters, read once when the view is first built and handed to
     * the binding for the cover image.
     */
    private BindingAdapters.ImageSize bitmapWH;

    private LocalVideoFragmentLocalVideoDetailBinding mItemLocalVideoDetailBinding;

    private LocalVideoInfo mVideoInfo;

    /**
     * Index of this page, taken from the arguments or setPosition. It is passed to ClickedToPlay
     * and written in each lifecycle log line.
     */
    private int mPosition;

    private boolean mIsVisible;

    private PlaybackStateListener mIItemViewListener;

    private LocalPlayControl mPlayControl;

    /**
     * Receives playback events from LocalPlayControl. Each method forwards to mIItemViewListener
     * when one is set, then adjusts this fragment's views or the activity window.
     */
    private PlayControlCallback mCallback = new PlayControlCallback() {
        @Override
        public void onStartPlay(ViewGroup view) {
            // A null view skips the cover and button change, but the listener is still told that
            // playback started.
            if (null != view) {
                mItemLocalVideoDetailBinding.playButton.setVisibility(View.GONE);
                mItemLocalVideoDetailBinding.coverImage.setVisibility(View.GONE);
            }
            if (mIItemViewListener != null)
                mIItemViewListener.onStartPlay();
        }

        @Override
        public void onEndPlay(ViewGroup view) {
            if (null != view) {
                mItemLocalVideoDetailBinding.playButton.setVisibility(View.VISIBLE);
                mItemLocalVideoDetailBinding.coverImage.setVisibility(View.VISIBLE);
            }
            if (mIItemViewListener != null)
                mIItemViewListener.onEndPlay();

            // After playback ends the screen may turn off again. The activity is null when the
            // fragment is detached, and then the flag change is skipped.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        public void onControlVisibilityChange(int visibility) {
            if (mIItemViewListener != null)
                mIItemViewListener.onControlVisibilityChange(visibility);
        }

        @Override
        public void onDispatchPlayWhenReady(boolean playWhenReady) {
            if (mIItemViewListener != null)
                mIItemViewListener.onDispatchPlayWhenReady(playWhenReady);

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Keeps the screen on only while playback is meant to run. For example, a pause passes
            // false and clears the flag.
            if (playWhenReady) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        }
    };
    /*手势处理类*/
    private FullScreenTouchEventDeal mFullScreenTouchEventDeal;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CommonLog.v(TAG, "onConfigurationChanged");
        // Re-reads the control bar height and the button and progress-line margins from dimension
        // resources, so the values for the new configuration are applied. This needs the binding
        // from onCreateView, and the casts expect the control root inside a RelativeLayout and the
        // buttons and progress line inside a ConstraintLayout.
        ConstraintLayout constraintLayout = mItemLocalVideoDetailBinding.playDetailItem.playerView.findViewById(R.id.local_video_local_detail_control_root);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        relParams.height = (int) getResources().getDimension(R.dimen.local_video_localvideo_play_controller_height);


        ImageView play = mItemLocalVideoDetailBinding.playDetailItem.playerView.findViewById(R.id.exo_play);
        ConstraintLayout.LayoutParams playParams = (ConstraintLayout.LayoutParams) play.getLayoutParams();
        int margin = (int) getResources().getDimension(R.dimen.local_video_localvideo_play_button_margin_start);
        playParams.setMarginStart(margin);
        // setMargins also writes the left margin, so left and start get the same value whatever
        // the layout direction.
        playParams.setMargins(margin, playParams.topMargin, playParams.rightMargin, playParams.bottomMargin);

        ImageView pause = mItemLocalVideoDetailBinding.playDetailItem.playerView.findViewById(R.id.exo_pause);
        ConstraintLayout.LayoutParams pauseParams = (ConstraintLayout.LayoutParams) pause.getLayoutParams();
        pauseParams.setMarginStart(margin);
        pauseParams.setMargins(margin, pauseParams.topMargin, pauseParams.rightMargin, pauseParams.bottomMargin);

        LinearLayout linear = mItemLocalVideoDetailBinding.playDetailItem.playerView.findViewById(R.id.local_video_local_progress_line);
        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) linear.getLayoutParams();

        int start = (int) getResources().getDimension(R.dimen.local_video_localvideo_play_button_guide_begin);
        int end = (int) getResources().getDimension(R.dimen.local_video_localvideo_play_button_guide_end);
        lineParams.setMarginStart(start);
        lineParams.setMarginEnd(end);
        // The right margin is set to the end value as well, mirroring how start and left are
        // handled above.
        lineParams.setMargins(start, lineParams.topMargin, end, lineParams.bottomMargin);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Reads the video and position as soon as arguments are attached, so they are ready before
        // onCreateView. A bundle without these keys leaves mVideoInfo null and mPosition 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mVideoInfo = (LocalVideoInfo) bundle.getSerializable("video");
            mPosition = bundle.getInt("position");
        }
    }

    public void setPosition(int position) {
        CommonLog.d(TAG, "setPosition %d", position);
        mPosition = position;
    }

    public void setIItemViewListener(PlaybackStateListener listener) {
        mIItemViewListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        CommonLog.d(TAG, "onCreateView %d", mPosition);
        // The binding is built only once. A later onCreateView returns the same root, and the play
        // control is created and registered as a lifecycle observer only on that first pass.
        if (null == mItemLocalVideoDetailBinding) {
            bitmapWH = BindingAdapters.getBitmapWH(getContext());
            mPlayControl = new LocalPlayControl(getActivity(), mCallback);
            getLifecycle().addObserver(mPlayControl);
            mItemLocalVideoDetailBinding = DataBindingUtil.inflate(inflater, R.layout.local_video_fragment_local_video_detail, container, false);
            // Without video info the binding gets no model and no cover size.
            if (null != mVideoInfo) {
                mItemLocalVideoDetailBinding.setMode(mVideoInfo);
                mItemLocalVideoDetailBinding.setBitmapWidth(bitmapWH.width);
                mItemLocalVideoDetailBinding.setBitmapHeight(bitmapWH.height);

            }

            mItemLocalVideoDetailBinding.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mIItemViewListener) {
                        CommonLog.d(TAG, "on cover clicked");
                        mIItemViewListener.onCoverClicked(mVideoInfo);
                    }
                }
            });

            // ClickUtils wraps the play button's handler. The listener hears about the click
            // first, and then ClickedToPlay receives the video, the position and the root layout
            // to play into.
            ClickUtils.setOnClickListener(new ClickUtils.ClickCallback<View>() {
                @Override
                public void onClick(View view) {
                    if (null != mIItemViewListener) {
                        mIItemViewListener.onPlayButtonClicked(mVideoInfo);
                    }
                    mPlayControl.ClickedToPlay(mVideoInfo, mPosition, mItemLocalVideoDetailBinding.rootLayout);
                }
            }, mItemLocalVideoDetailBinding.playButton);
        }
        return (mItemLocalVideoDetailBinding.getRoot());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        CommonLog.d(TAG, "setUserVisibleHint " + isVisibleToUser + "  " + mPosition);
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is only recorded here, after the framework call.
        mIsVisible = isVisibleToUser;

    }

    public LocalVideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        CommonLog.d(TAG, "onStart %d", mPosition);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonLog.d(TAG, "onActivityCreated %d", mPosition);
        // Built here because it needs the activity. It must come after onCreateView, since it is
        // attached to the player view inside the binding.
        mFullScreenTouchEventDeal = new FullScreenTouchEventDeal(getActivity()) {
            @Override
            protected void onBrightChange(float bright) {
                // Brightness is multiplied by 100 for the progress overlay, so 0.45 shows as 45.
                mItemLocalVideoDetailBinding.showChangeLayout.setProgress((long) (bright * 100), false);
                mItemLocalVideoDetailBinding.showChangeLayout.setImageResource(R.drawable.local_video_brightness);
                mItemLocalVideoDetailBinding.showChangeLayout.show();

            }

            @Override
            protected void onBrightChangeEnd(float brightBefore, float brightAfter) {

            }

            @Override
            protected void onVolumeChange(long volume) {
                // A volume of 0 shows the muted icon, and any positive value shows the normal one.
                if (volume > 0) {
                    mItemLocalVideoDetailBinding.showChangeLayout.setImageResource(R.drawable.local_video_volume);
                } else {
                    mItemLocalVideoDetailBinding.showChangeLayout.setImageResource(R.drawable.local_video_volume_off);
                }
                mItemLocalVideoDetailBinding.showChangeLayout.setProgress(volume, false);
                mItemLocalVideoDetailBinding.showChangeLayout.show();
            }

            @Override
            protected void onVolumeChangeEnd(float volumeBefore, float volumeAfter) {

            }

            @Override
            protected boolean isFullScreen() {
                return true;
            }
        };

        mItemLocalVideoDetailBinding.playDetailItem.playerView.setOnTouchListener(mFullScreenTouchEventDeal);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonLog.d(TAG, "onViewCreated %d", mPosition);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonLog.d(TAG, "onCreate %d", mPosition);
    }

    @Override
    public void onDestroyView() {
        CommonLog.d(TAG, "onDestroyView %d", mPosition);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        CommonLog.d(TAG, "onDestroy %d", mPosition);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        CommonLog.d(TAG, "onPause %d", mPosition);
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
        CommonLog.d(TAG, "onResume %d", mPosition);
        // If the file behind the video was removed while the page was away, the hosting activity
        // is closed. An empty path skips the check, and exceptions are only printed.
        if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getLocalPath())) {
            try {
                File file = new File(mVideoInfo.getLocalPath());
                if (!file.exists()) {
                    getActivity().finish();
                }
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
