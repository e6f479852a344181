/*
 * Plays a single video URL, taken from the fragment arguments, inside a container that the host
 * activity's layout must supply as video_view_container. Playback is driven by mStateFlag, which
 * moves between stop, pause and playing. onResume attaches the listeners and posts a delayed start
 * message whose handler calls play(). onDestroy releases the player, and onDestroyView returns the
 * screen to portrait and unbinds network events. Player callbacks keep mStateFlag, the play
 * button, the buffering bar and the seek bar in step, and lastPlayTime lets a stopped video
 * restart at its last position through seekTo. Switching orientation resizes that container
 * between a portrait box and a full landscape window, toggles the fullscreen window flag and tells
 * an optional FullScreenClickListener to hide or show comment input.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.AutowiredDoc;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.sdkwrapper.player.vod.BaseSmallVideoPlayer;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayerManager;
import com.yy.mobile.sdkwrapper.player.vod.PlayerCallback;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.DurationUtil;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.utils.IConnectivityCore;

import java.lang.ref.WeakReference;

/**
 * Video player screen around BaseSmallVideoPlayer, with progress and play/pause controls, a swipe
 * gesture for volume, and portrait/landscape switching of the host activity. Player events arrive
 * through PlayerCallback and network changes arrive through the event binder.
 */
public class VLCVideoSimpleFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayerCallback {
    public static final String PARAM_VIDEO_URL                    = "param_video_url";  //视频url
    public static final String PARAM_VISITCOUNT                   = "param_visitCount";
    public static final String PARAM_ANCHOR_UID                   = "param_uid";
    public static final String PARAM_VIDEOID                      = "param_videoid"; //视频id
    public static final String PARAM_COMEFROM                     = "param_comfrom";
    public static final String PARAM_ANCHOR_NAME                  = "param_anchor_name"; //视频发布者名字
    public static final String PARAM_CREATE_TIME                  = "param_create_time";//创建时间
    /**
     * onCreate copies this flag into both ifFromChannel and isCurrentPortrait, so true starts in
     * portrait and lets the back button drop out of landscape before finishing.
     */
    public static final String PARAM_VIDEO_FULL                   = "param_video_full"; //竖屏还是横屏
    public static final String PARAM_COMMENT_QUANTITY             = "param_comment_quantity"; //评论数目
    public static final String PARAM_PIC_URL                      = "param_pic_url"; //图片链接
    public static final String PARAM_PORTRAIT_FULLSCREEN          = "param_portrait_fullscreen";
    private static final String CHANNEL_VIDEO_CURRENT_VOLUME      = "channel_video_current_volume";

    private static final String         PREF_MONTHLY_TRAFFIC_SHENQU_SHOW_RELOAD_MSG           = "pref_monthly_traffic_shenqu_show_reload_msg";
    private static final String         PREF_MONTHLY_TRAFFIC_SHENQU_SHOW_FREE_TEXT_DAY        = "pref_monthly_traffic_shenqu_show_free_text_day";
    public static final String  FRAGMENT_TAG    = "com.yy.yyent.tag.yyplayVideoFragment";
    private static final String TAG             = "VLCVideoSimpleFragment";
    @Autowired(name = "param_portrait_fullscreen")
    @AutowiredDoc(desc = "竖屏播放的时候，是否视频全屏，默认为false，竖屏视频视图宽高比4：3", eg = "true", minVer = "7.9")
    boolean isPortraitFullscreen = false;

    /**
     * onError retries play() only while errorCount is below this; the post-increment check allows
     * retries at counts 0 through 4, five in all, counted over the fragment's whole life.
     */
    private static final int MAX_RETRY                           = 5; // 最大重试次数
    //handler
    private static final int START_PLAY_VIDEO                    = 100; //handler handler 播放视频
    private static final int STOP_PLAY_VIDEO                     = 101; //handler 停止播放视频
    private static final int HANDLER_TANMU                       = 102; //handler
    /**
     * Delay in milliseconds passed to postDelayed before hideVideoCtrlRunnable hides the controls.
     */
    private static final int DEFAULT_HIDE_TIME                   = 5000; //默认播放界面显示时间
    //gesture value
    private static final int ORIENTATION_PORTRAIT_OFFSET         = 143;
    private static final int ORIENTATION_LANDSCAPE_OFFSET        = 251;
    private static final int GESTURE_CHANNEL_CLOSE               = 0x01;
    private static final int GESTURE_MODIFY_VOLUME               = 0x02; //手势 -音量
    /**
     * Both gesture distances are in dp and are converted to pixels in initGestureCtrl as
     * mStepVolumePX and mTouchClosePX.
     */
    private static final float     GESTURE_STEP_VOLUME                                         = 10.0f; //手势 -音量
    private static final float     GESTURE_STEP_CLOSE                                          = 50.0f; //手势 -关闭
    /**
     * The gesture chosen for the current touch: 0 until a move qualifies, then
     * GESTURE_MODIFY_VOLUME or GESTURE_CHANNEL_CLOSE, each of which blocks the other branch until
     * ACTION_DOWN or ACTION_UP sets it back to 0.
     */
    private static int   GESTURE_FLAG                            = 0;
    private static final int FLAG_PLAYING                        = 0x01; //播放中
    private static final int FLAG_PAUSE                          = 0x02;//暂停
    private static final int FLAG_STOP                           = 0x40;//停止
    private static int oldTime = -1;
    private View          mRootView;
    private BaseSmallVideoPlayer mYYPlayer;
    private AudioManager  mAudioManager;
    private String        mFilePath;
    private int           mMaxVolume;
    /**
     * Base volume for the swipe gesture, read at init and again on each ACTION_UP, so during one
     * drag every move is measured against the volume from before that drag.
     */
    private int           mCurrentVolume;
    private View mTrafficFreeImage;
    private View mTrafficFreeTv;
    private EventBinder mVLCVideoSimpleFragmentSniperEventBinder;



    private float      mStepVolumePX;
    private float      mTouchClosePX;
    /**
     * Pixel width used as the drag length that spans the whole volume range.
     */
    private int        mScreenWidth;
    /**
     * Touch slop and fling velocity limits from ViewConfiguration; a move must pass the slop and
     * lie between the minimum and maximum velocity to count as a gesture.
     */
    private int        mFlingSlop;
    private int        mMinFlingVelocit;
    private int        mMaxFlingVelocit;

    private ProgressBar mVideoBufferingPBar;//缓冲动画布局
    private View        mBack;
    private ImageView btnPlayPause;//暂停/播放按钮
    private TextView  totalTime;//播放时间/总时长
    private SeekBar seekBar;//进度控件
    private ImageView btnFullScreen;//全屏 ，还原按钮
    private ImageView btnTanmu;//弹幕按钮
    private View       videoCtrl;//控制界面

    private VelocityTracker mVelocityTracker;
    /**
     * Position handed to seekTo when play() reloads a stopped video; onProgressUpdate and seek bar
     * drags update it, and 0 (set by onPlayEnd, or by stopVideo when mIsClearTime is set) means
     * start from the beginning.
     */
    private int lastPlayTime = 0;
    private int totalLength;
    private int cacheProgress;
    /**
     * play(), pauseVideo(), stopVideo(), the play/pause button and the player callbacks all read
     * and write this flag; FLAG_STOP makes play() load the URL again, and FLAG_PAUSE makes it
     * resume.
     */
    private int mStateFlag                     = FLAG_STOP;//默认为停止
    /**
     * True while the portrait layout is applied; applyPortrait and applyLandscape set it, and
     * switchSrceenDirection reads it to choose the other orientation.
     */
    private boolean isCurrentPortrait = true;//默认视频为竖屏
    private RelativeLayout vlcVideoContainer;//容器
    private int errorCount = 0;
    private boolean isProxyEnabled = false;
    private VLCVideoSimpleFragment.FullScreenClickListener mFullScrennClickListener = null;//全屏监听
    /**
     * Runs the delayed start message and the control-hiding runnable on the main thread; onDestroy
     * clears everything queued on it.
     */
    private Handler mEventHandler = new FragmentHandler(this);//handler
    private boolean beginTongJi = true;
    private int openVideoTimes = 1;//播放视频次数
    public boolean mShareBtnClick = false;//点击分享
    public boolean mIsClearTime = false;
    private boolean ifFromChannel = false;
    /**
     * Holds the fragment only weakly, so a queued message does not keep a destroyed fragment
     * alive; once it has been collected, the message is dropped.
     */
    private static class FragmentHandler extends SafeDispatchHandler {//弱引用handler
        WeakReference<VLCVideoSimpleFragment> mFragment;

        FragmentHandler(VLCVideoSimpleFragment f) {
            mFragment = new WeakReference<VLCVideoSimpleFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            VLCVideoSimpleFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case START_PLAY_VIDEO://开始
                    // The start message plays only when checkNetToast() passes, and play() repeats
                    // that check itself.
                    if (fragment.checkNetToast()) {//检测网络
                        if (fragment.openVideoTimes == 1 && !NetworkUtils2.isWifiActive(fragment.getContext())) {//非wifi状态首次播放
                            fragment.play();
                        } else {
                            fragment.play();
                        }
                    }
                    break;
            }
        }
    }

    //全屏点击监听器
    public interface FullScreenClickListener {
        void showCommentInput();
        void hideCommentInput();
    }

    /**
     * Builds the argument bundle that onCreate reads; a fragment created any other way must supply
     * the same keys, or getArguments() will lack them.
     */
    public static VLCVideoSimpleFragment newInstance(String videoUrl,boolean isFull){
        VLCVideoSimpleFragment f = new VLCVideoSimpleFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_VIDEO_URL, videoUrl);// 视频url
        args.putBoolean(PARAM_VIDEO_FULL, isFull);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoUrl = getArguments().getString(PARAM_VIDEO_URL);// 视频url
        // The same flag serves as ifFromChannel and as the initial orientation, and
        // initScreenDirection applies it once the views exist.
        ifFromChannel = getArguments().getBoolean(PARAM_VIDEO_FULL);// 视频是否全屏播放
        mFilePath = videoUrl;
        this.isCurrentPortrait = ifFromChannel;
        MLog.info(TAG, "onCreate isCurrentPortrait = %b, video url mFilePath=%s", isCurrentPortrait, mFilePath);
        // oldTime is static, so each new fragment resets the value it shares with earlier ones.
        oldTime = -1;
    }

    @Override//lifecycle---1
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.view_comm_video_control, //split开是comm,video,control
                                     container, false);
        // initCrtlView must run first: it finds vlcVideoContainer and btnFullScreen, which the
        // orientation code uses, and the player view must be found before initGestureCtrl puts its
        // touch listener on it.
        initCrtlView(mRootView);//为每个widget控件赋值
        mYYPlayer = mRootView.findViewById(R.id.surface);//播放器视图
        mYYPlayer.setPlayerCallback(this);//注册监听器
        initGestureCtrl(); //初始化手势控制参数，音量
        initScreenDirection();//初始化横竖屏
        return mRootView;
    }

    private void initScreenDirection() {
        // The orientation starts from the argument flag, not from the device's current
        // orientation; lockPortrait and lockLandscape request a change only when the two differ.
        if(isCurrentPortrait) {//竖屏
            lockPortrait();//竖屏
        } else {
            lockLandscape();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARAM_VIDEO_URL, mFilePath);// 视频url
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "onResume");
        // Listeners are attached here and removed in onPause, so controls and seeks only reach the
        // player while the fragment is resumed.
        addInteractive();
        if (mShareBtnClick) {
            mShareBtnClick = false;
        }
        // The start message arrives after onResume returns; play() then loads from FLAG_STOP or
        // resumes from FLAG_PAUSE, and does nothing when the flag is already playing.
        startPlayVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "onPause");
        removeInteractive();
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG, "onStop");
        // Leaves a started video at FLAG_PAUSE so the next onResume resumes the player instead of
        // reloading the URL; a stopped video stays at FLAG_STOP and is reloaded.
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        if (mEventHandler != null) {
            // A null token removes every pending message and runnable, so neither the start
            // message nor hideVideoCtrlRunnable runs after the player is released.
            mEventHandler.removeCallbacksAndMessages(null);
        }
        releasePlayer();
    }

    private void releasePlayer() {
        if (mYYPlayer != null) {
            // Releases both this view's player and the shared SmallVideoPlayerManager instance;
            // callers in this class always stop the video before releasing on back navigation.
            mYYPlayer.releasePlayer();
            SmallVideoPlayerManager.INSTANCE.releasePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG, "onDestroyView");
        // Runs before super.onDestroyView so the activity still exists when it requests portrait
        // and restores the status bar.
        forceLockProtrait();
        super.onDestroyView();
        // Pairs with the bindEvent call in onViewCreated.
        if (mVLCVideoSimpleFragmentSniperEventBinder != null) {
            mVLCVideoSimpleFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override//lifecycle---2
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {//横屏
            isCurrentPortrait = true;
            switchSrceenDirection();
        } else if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {//
            isCurrentPortrait = false;
            switchSrceenDirection();
        }
    }

    public void onBackPressed() {//栈处理
        MLog.info(TAG, "VLCVideoFragment onBackPressed");
        // In landscape, back only returns to portrait and restores comment input; in portrait it
        // stops playback, releases the player and finishes the activity.
        if (!isCurrentPortrait) {
            switchSrceenDirection();
            btnFullScreen.setImageResource(R.drawable.button_fangda);//恢复全屏按钮（“变大”按钮）
            if (mFullScrennClickListener != null) {
                mFullScrennClickListener.showCommentInput();
            }
        } else {
            stopVideo();
            releasePlayer();
            getActivity().finish();
        }
    }

    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previousState = event.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = event.getCurrentState();
        // Only the switch to NetworkUnavailable is handled; in portrait this shows the network
        // check through checkNetToast().
        if(currentState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {//网络不可用
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                checkNetToast();
            } else {
                getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);//竖屏
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //初始化手势控制参数，音量
    private void initGestureCtrl() {
        // Reads the music stream volume range, saves the starting volume under
        // CHANNEL_VIDEO_CURRENT_VOLUME, converts the gesture thresholds to pixels and installs the
        // swipe listener on the player view.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        //最大音量
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //当前音量
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        CommonPref.getInstance().putInt(CHANNEL_VIDEO_CURRENT_VOLUME, mCurrentVolume);
        mStepVolumePX = DisplayUtils2.convertDpToPixel(GESTURE_STEP_VOLUME, getActivity());
        mTouchClosePX = DisplayUtils2.convertDpToPixel(GESTURE_STEP_CLOSE, getActivity());
        mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewConfiguration vc = ViewConfiguration.get(getActivity());
        mFlingSlop = vc.getScaledTouchSlop();
        mMinFlingVelocit = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocit = vc.getScaledMaximumFlingVelocity();
        // The buffering bar starts hidden; onVideoLoadStart and onBuffering show it, and
        // onVideoLoadFinished and onPlayEnd hide it.
        mVideoBufferingPBar = mRootView.findViewById(R.id.buffering_bar);
            if(mVideoBufferingPBar != null) {
                mVideoBufferingPBar.setVisibility(View.GONE);
            }
        // x and y hold the ACTION_DOWN point, so each ACTION_MOVE delta is measured from where the
        // finger first landed, not from the previous move.
        mYYPlayer.setOnTouchListener(new View.OnTouchListener() {
            float x = 0f;
            float y = 0f;
            float deltaX, deltaY;
            int pointerId = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        // The id of the first pointer is used to read velocities for this gesture.
                        pointerId = event.getPointerId(0);
                        GESTURE_FLAG = 0;
                        addVelocityTracker(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        x = 0f;
                        y = 0f;
                        GESTURE_FLAG = 0;
                        // Takes on whatever volume the drag left, so the next gesture starts from
                        // it.
                        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Gives the player view focus after each touch ends.
                        mYYPlayer.setFocusable(true);
                        mYYPlayer.setFocusableInTouchMode(true);
                        mYYPlayer.requestFocus();
                        // Releasing the tracker on UP and CANCEL lets the next ACTION_DOWN obtain
                        // a fresh one.
                        recycleVelocityTracker();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        recycleVelocityTracker();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaX = event.getX() - x;
                        deltaY = event.getY() - y;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        addVelocityTracker(event);
                        // Units of 1000 give velocities in pixels per second with no cap, compared
                        // next with the ViewConfiguration fling limits.
                        mVelocityTracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
                        float xVelocity = Math.abs(mVelocityTracker.getXVelocity(pointerId));
                        float yVelocity = Math.abs(mVelocityTracker.getYVelocity(pointerId));
                        // Volume applies to a mainly vertical drag of at least 10 dp beyond touch
                        // slop, at fling speed, and only if this gesture has not already been
                        // taken as a close swipe.
                        if (absDeltaY > absDeltaX
                                && GESTURE_FLAG != GESTURE_CHANNEL_CLOSE
                                && absDeltaY >= mStepVolumePX
                                && absDeltaY > mFlingSlop
                                && yVelocity <= mMaxFlingVelocit
                                && yVelocity >= mMinFlingVelocit) {
                            GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                            // 向上滑动增大音量，向下滑动减小音量
                            float index = -(deltaY / mScreenWidth * mMaxVolume);
                            // 5 + (-6) = -1 is clamped to volume 0; the upper end is left to
                            // setStreamVolume.
                            if (index + mCurrentVolume <= 0) {
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                            } else {
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (index + mCurrentVolume), 0);
                            }
                            // After the absolute set, one more step in the drag's direction shows
                            // the system volume UI; the next move overwrites the level with
                            // setStreamVolume again.
                            if (index < 0) {
                                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                            } else {
                                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            }
                        } else if (absDeltaY < absDeltaX / 2.0f
                                && GESTURE_FLAG != GESTURE_MODIFY_VOLUME
                                && deltaX > mTouchClosePX
                                && absDeltaX > mFlingSlop
                                && xVelocity <= mMaxFlingVelocit
                                && xVelocity >= mMinFlingVelocit) {
                            GESTURE_FLAG = GESTURE_CHANNEL_CLOSE;
                        }
                        break;
                }
                // The touch is never consumed, so the view's own click handling still runs and a
                // tap reaches onClick through the listener set in addInteractive.
                return false;
            }
        });
    }

    /**
     * Colours the time label in two parts split at the slash: for "01:23/04:56" the slash is at
     * index 5, so 0..5 gets common_color_11 and 5..11 gets common_color_10.
     */
    private void changeTextColor() {
        if (totalTime != null) {
            String str = totalTime.getText().toString();
            SpannableString stringSpan = new SpannableString(str);
            int index = str.indexOf("/");
            try {

                // A label starting with "/" gets only the second span; a label without a slash
                // gives index -1, setSpan throws, the exception is logged and the text is set
                // without the failed span.
                if (index != 0) {
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_11)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_10)), index, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                MLog.error(TAG, e.toString());
            }
            totalTime.setText(stringSpan);
        }
    }
    //为每个widget控件赋值
    private void initCrtlView(View view) {
        btnPlayPause = view.findViewById(R.id.btn_play_pause);//暂停/播放按钮
        totalTime = view.findViewById(R.id.time);//播放时间/总时长，不断更新
        seekBar = view.findViewById(R.id.mediacontroller_progress);//进度控制器
        btnFullScreen = view.findViewById(R.id.fullscreen);//全屏按钮（大小）
        videoCtrl = view.findViewById(R.id.video_ctrl);//视频控制界面
        // Looked up in the activity rather than this fragment's view, so the host layout must
        // contain video_view_container; the portrait size is applied to it at once.
        vlcVideoContainer = getActivity().findViewById(R.id.video_view_container);//视频容器
        vlcVideoContainer.setLayoutParams(getProtraitLayoutParam());//添加布局设置
        mBack = view.findViewById(R.id.btn_back_channel);//返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.debug(TAG, "BackBtnClick,ifFromChannel=%b,isCurrentPortrait=%b", ifFromChannel, isCurrentPortrait);
                // A back tap while in landscape returns to portrait when ifFromChannel is set;
                // otherwise it leaves the screen.
                if (ifFromChannel) {
                    if (!isCurrentPortrait) {
                        btnFullScreen.setImageResource(R.drawable.button_fangda);
                        switchSrceenDirection();
                        if (mFullScrennClickListener != null) {
                            mFullScrennClickListener.showCommentInput();
                        }
                    } else {
                        stopVideo();
                        releasePlayer();
                        getActivity().finish();
                    }
                } else {
                    stopVideo();
                    releasePlayer();
                    getActivity().finish();
                }
            }
        });
    }

    //延时发送开始播放消息
    public void startPlayVideo() {
        if (mEventHandler != null) {
            // The 10 ms delay puts the start after the rest of onResume has run on the main
            // thread.
            mEventHandler.sendEmptyMessageDelayed(START_PLAY_VIDEO, 10);
        }
    }
    private void play(){
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "startPlay  mFilePath=%s, NetworkType=%d,(1:wifi 2:net_2G 3:net_3G 4:net_legacy 5:unknow)", mFilePath, NetworkUtils2.getNetworkType(getContext()));
        }
        // play() runs only when checkNetToast() passes, whatever the path that calls it: the start
        // message, the play button or an error retry.
        if(!checkNetToast()) return;
        if (!StringUtils2.empty(mFilePath) && mYYPlayer != null) {
            if (mStateFlag == FLAG_STOP) {//正常播放之前是Stop
                mStateFlag = FLAG_PLAYING;
                // The URL is trimmed of surrounding whitespace before loading, and each load
                // switches to AspectFit scaling.
                mYYPlayer.play(mFilePath.trim());//取消空隔
                mYYPlayer.setScaleMode(ConstantsWrapper.ScaleMode.AspectFit);//设置缩放模式

                // Restores the position kept from progress updates or a seek, so a video stopped
                // midway restarts where it was instead of at 0.
                if (lastPlayTime > 0) {
                    mYYPlayer.seekTo(lastPlayTime);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "YYPlayer setTime  time=%d ", lastPlayTime);
                    }
                }
            } else if (mStateFlag == FLAG_PAUSE) { //正常播放之前是Pause
                mStateFlag = FLAG_PLAYING;
                mYYPlayer.resumePlayer();
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "play  pause");
                }
            }
        }
    }

    public int getCurrentTime() {
        if (mYYPlayer != null) {
            // Whole-number division by 1000, so a player time of 83500 gives 83; -1 means there is
            // no player view.
            return (int)(mYYPlayer.getTime() / 1000);
        }
        return -1;
    }
    //停止视频
    private void stopVideo() {
        MLog.debug(TAG, "stopVideo()");
        if (mYYPlayer != null) {
            // mIsClearTime is set by onPlayEnd, so after a finished video the next load starts at
            // 0; otherwise lastPlayTime survives the stop.
            if (mIsClearTime) {
                lastPlayTime = 0;
            }
            mStateFlag = FLAG_STOP;
            mYYPlayer.stopPlayer();
        }
        oldTime = 0;
    }
    //暂停视频
    private void pauseVideo() {
        MLog.debug(TAG, "pauseVideo()");
        // A stopped video stays stopped, so only a loaded video is marked as paused.
        if (mYYPlayer != null && mStateFlag != FLAG_STOP) {
            mStateFlag = FLAG_PAUSE;
            mYYPlayer.pausePlayer();
        }
    }
    private void addVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            // obtain() is static, so calling it through the field works while the field is still
            // null.
            mVelocityTracker = mVelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
    private ViewGroup.LayoutParams getProtraitLayoutParam() {
        ViewGroup.LayoutParams layoutParams = vlcVideoContainer.getLayoutParams();
        if (isPortraitFullscreen) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int screenWidth = DisplayUtils2.getScreenWidth(getActivity());
            // Width-based 4:3 box: a 1080 px wide screen gives (1080 / 4.0) * 3.0 = 810 px of
            // height.
            layoutParams.height = (int) ((screenWidth / 4.0f) * 3.0f);
            layoutParams.width = screenWidth;
        }
        return layoutParams;
    }
    private ViewGroup.LayoutParams getLandscapeLayoutParam() {
        // Both helpers change the container's existing LayoutParams object in place and return it
        // for setLayoutParams to apply.
        ViewGroup.LayoutParams layoutParams = vlcVideoContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return layoutParams;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only drags made by the user update the label and the stored position; the player
            // seeks only when the drag ends.
            lastPlayTime = progress;
            updateProgressState(totalLength, lastPlayTime, cacheProgress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mYYPlayer != null && checkNetToast()) {
            // A seek clears the cache progress and moves the player only when checkNetToast()
            // passes; otherwise the bar keeps the dragged value but the player does not move.
            cacheProgress = 0;
            lastPlayTime = seekBar.getProgress();
            updateProgressState(totalLength, lastPlayTime, cacheProgress);
            mYYPlayer.seekTo(lastPlayTime);
            MLog.debug(TAG, "onProgressChanged seekTo=%d", lastPlayTime);
        }
    }

    public void setShare(boolean isClick) {
        mShareBtnClick = isClick;
    }

    @Override
    public void onClick(View view) {
        // Any click first hides the soft keyboard.
        InputMethodUtil.hideIME(getActivity());
        if (view == btnFullScreen) {
            MLog.debug(TAG, "onClick isCurrentPortrait=%b", isCurrentPortrait);
            // The icon and the listener call are set before switching; the lock methods then set
            // the matching icon again.
            if (isCurrentPortrait) {
                btnFullScreen.setImageResource(R.drawable.button_suoxiao);
                if (mFullScrennClickListener != null) {
                    mFullScrennClickListener.hideCommentInput();
                }
                switchSrceenDirection();
            } else {
                btnFullScreen.setImageResource(R.drawable.button_fangda);
                if (mFullScrennClickListener != null) {
                    mFullScrennClickListener.showCommentInput();
                }
                switchSrceenDirection();
            }

        } else if (view == btnPlayPause) {
            if (mYYPlayer != null) {
                // A playing video pauses; when not playing, the flag picks resume for FLAG_PAUSE
                // or a full load through play() for FLAG_STOP.
                if (mYYPlayer.isPlaying()) {
                    mYYPlayer.pausePlayer();
                    mStateFlag = FLAG_PAUSE;
                } else {
                    if (mStateFlag == FLAG_PAUSE) {
                        mStateFlag = FLAG_PLAYING;
                        mYYPlayer.resumePlayer();
                    } else if (mStateFlag == FLAG_STOP) {
                        play();
                    }
                }
            }
            // The icon reflects mStateFlag at once, and player callbacks such as onVideoPlayStart
            // correct it later.
            updatePlayButtonState();
        } else if (view == mYYPlayer) {
            showAndDelayHideVideoCtrl();//显示并延时隐藏控件
        }
    }

    private void showAndDelayHideVideoCtrl(){
        // Toggles the controls: hiding cancels the pending hide, and showing replaces any pending
        // hide with a new one 5000 ms later, so only one is ever queued.
        if (videoCtrl.getVisibility() == View.VISIBLE) {
            mEventHandler.removeCallbacks(hideVideoCtrlRunnable);
            videoCtrl.setVisibility(View.GONE);
        } else {
            videoCtrl.setVisibility(View.VISIBLE);
            mEventHandler.removeCallbacks(hideVideoCtrlRunnable);
            mEventHandler.postDelayed(hideVideoCtrlRunnable, DEFAULT_HIDE_TIME);
        }
    }

    //切换横竖屏
    private void switchSrceenDirection() {
        // lockLandscape and lockPortrait set isCurrentPortrait themselves, so calling this twice
        // returns to the first orientation.
        if(isCurrentPortrait) {
            lockLandscape();//横屏
        } else {
            lockPortrait();
        }
    }

    private void updateProgressState(int total, int current, int buffer) {
        if (mYYPlayer != null) {
            // The seek bar uses the player's raw values, so max and progress share its units; the
            // buffer value is not shown.
            seekBar.setMax(total);
            seekBar.setProgress(current);
            // Whole seconds for each side of the label: 83999 and 240000 become 83 and 240 before
            // formatting.
            totalTime.setText(DurationUtil.intToDurationString(current / 1000) + "/"
                    + DurationUtil.intToDurationString(total / 1000));
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "updateProgressState time=%s", totalTime.getText());
            }
            changeTextColor();
        }
    }


    private void updatePlayButtonState(){
        // Any state other than playing, including pause and stop, shows the play icon.
        if(mStateFlag == FLAG_PLAYING){
            btnPlayPause.setImageResource(R.drawable.mn_video_btn_pause);
        } else {
            btnPlayPause.setImageResource(R.drawable.mn_video_btn_play);
        }
    }

    private void safelyUnflag(final int flagToUnset) {
        if ((mStateFlag & flagToUnset) == flagToUnset)
            mStateFlag = mStateFlag & ~flagToUnset;
    }

    @Override
    public void onVideoLoadStart() {
        MLog.debug(TAG, "onVideoLoadStart");
        // The buffering bar field is set in initGestureCtrl, so these callbacks assume
        // onCreateView has already run.
        mVideoBufferingPBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onVideoLoadFinished() {
        MLog.debug(TAG, "onVideoLoadFinished");
        mVideoBufferingPBar.setVisibility(View.GONE);
    }
    @Override
    public void onVideoPlayerPosition(int position, int times, int maxTimes, int totalTime) {
        MLog.debug(TAG, "onVideoPlayerPosition");
    }
    @Override
    public void onVideoPlayStart() {
        MLog.info(TAG, "onPlayerEvent onVideoPlayStart");
        // The player's own start event marks the flag as playing, whichever path started it.
        mStateFlag = FLAG_PLAYING;
        updatePlayButtonState();
    }
    @Override
    public void onTotalTime(int totalTime) {
        MLog.debug(TAG, "onTotalTime: " + totalTime);
    }

    @Override
    public void onProgressUpdate(int total, int current) {
        // Each progress report becomes the stored position, so a later stop and play resumes close
        // to it.
        totalLength = total;
        lastPlayTime = current;
        updateProgressState(totalLength, lastPlayTime, cacheProgress);
    }
    @Override
    public void onBuffering() {
        MLog.info(TAG, "onBuffering");
        mVideoBufferingPBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCacheUpdate(int cache) {
        MLog.debug(TAG, "onCacheUpdate");
        cacheProgress = cache;
        updateProgressState(totalLength, lastPlayTime, cacheProgress);
    }
    @Override
    public void onError(int errorCode) {
        MLog.info(TAG, "onError errorCode=%d, errorCount=%d", errorCode, errorCount);
        // stopVideo changes the flag only when a player exists, so it is set to FLAG_STOP again
        // here to make play() take the loading branch.
        stopVideo();
        mStateFlag = FLAG_STOP;
        updatePlayButtonState();
        if (errorCount++ < MAX_RETRY) {
            play();
        }
    }

    @Override
    public void onRepeatlyPlayVideo(long message) {
        MLog.info(TAG, "onRepeatlyPlayVideo");
    }

    @Override
    public void onPlayEnd() {
        MLog.info(TAG, "onPlayEnd");
        mVideoBufferingPBar.setVisibility(View.GONE);
        // Clears the position and sets mIsClearTime so the next play starts from the beginning,
        // and leaves the controls visible with the play icon.
        mStateFlag = FLAG_STOP;
        lastPlayTime = 0;
        mIsClearTime = true;
        updatePlayButtonState();
        videoCtrl.setVisibility(View.VISIBLE);
    }


    @Override
    public void onVideoPlayPause() {
        // A pause reported by the player keeps the flag and the button in step with a pause from
        // any source.
        mStateFlag = FLAG_PAUSE;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onPlayerEvent  onVideoPlayPause");
        }
        updatePlayButtonState();
    }

    @Override
    public void onPlayVideoSize(final float width, final float height) {
        MLog.info(TAG, "onPlayVideoSize");
    }

    @Override
    public void onVideoPlayStop() {
        MLog.info(TAG, "onVideoPlayStop");
        mStateFlag = FLAG_STOP;
        updatePlayButtonState();
    }

    @Override
    public void onVideoPlaying() {
        MLog.info(TAG, "onVideoPlaying");
        mStateFlag = FLAG_PLAYING;
        updatePlayButtonState();
        // This toggles the controls, so it shows them with a 5000 ms hide when hidden and hides
        // them when visible.
        showAndDelayHideVideoCtrl();
    }

    //添加监听
    private void addInteractive() {
        // The player view's click listener receives taps because the touch listener returns false.
        seekBar.setOnSeekBarChangeListener(this);
        btnPlayPause.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        mYYPlayer.setOnClickListener(this);
    }
    //去除所有监听
    private void removeInteractive() {
        seekBar.setOnSeekBarChangeListener(null);
        btnPlayPause.setOnClickListener(null);
        btnFullScreen.setOnClickListener(null);
        mYYPlayer.setOnClickListener(null);
    }
    //锁定竖屏
    public void lockPortrait() {
        if (getActivity() == null) return;
        // Asks for portrait only when the current configuration is landscape, then applies the
        // portrait layout either way.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
        applyPortrait();
    }
    //应用竖屏设置
    private void applyPortrait() {
        // Layout errors are logged, which leaves isCurrentPortrait and the icon unchanged for that
        // call.
        resumeStatusBarAndActionBar();
        try {
            vlcVideoContainer.setLayoutParams(getProtraitLayoutParam());//竖屏布局设置给容器
            isCurrentPortrait = true;
            btnFullScreen.setImageResource(R.drawable.button_fangda);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }
    //锁定竖屏
    public void forceLockProtrait(){
        if( getActivity() == null){
            MLog.error(TAG, "Video force lock protrait fail.");
            return;
        }
        // From landscape, switching applies the portrait layout and flag, and the activity is then
        // asked for portrait.
        if(!isCurrentPortrait){
            switchSrceenDirection();
            getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }
    //锁定横屏
    public void lockLandscape() {
        if (getActivity() == null) return;
        // Asks for landscape only when the current configuration is portrait, then applies the
        // landscape layout either way.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//配置中的属性是竖屏，则切换到横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        applyLandscape();
    }
    //应用横屏设置
    private void applyLandscape() {
        noStatusBarAndActionBar();
        try {
            vlcVideoContainer.setLayoutParams(getLandscapeLayoutParam());//全屏布局设置给容器
            isCurrentPortrait = false;
            btnFullScreen.setImageResource(R.drawable.button_suoxiao);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }
    //去除statusBar
    private void noStatusBarAndActionBar() {
        // Hides the status bar for landscape; resumeStatusBarAndActionBar clears the same flag.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    //恢复statusBar和Action Bat
    private void resumeStatusBarAndActionBar() {
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN from the window attributes and also clears FLAG_LAYOUT_NO_LIMITS.
        attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void setFullScrennClickListener(VLCVideoSimpleFragment.FullScreenClickListener mFullScrennClickListener) {
        this.mFullScrennClickListener = mFullScrennClickListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment and reused if the view is recreated; bindEvent
        // itself ignores a call made while already bound.
        if (mVLCVideoSimpleFragmentSniperEventBinder == null) {
            mVLCVideoSimpleFragmentSniperEventBinder = new VLCVideoSimpleFragment$$EventBinder();
        }
        mVLCVideoSimpleFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Posted by showAndDelayHideVideoCtrl; it hides the controls and, when that view is present,
     * the traffic-free image.
     */
    private Runnable hideVideoCtrlRunnable = new Runnable() {
        @Override
        public void run() {
            videoCtrl.setVisibility(View.GONE);
            if (mTrafficFreeImage != null) {
                mTrafficFreeImage.setVisibility(View.GONE);
            }
        }
    };
    //进度更新runnable
    private Runnable progressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mYYPlayer != null) {
                seekBar.setProgress((int) mYYPlayer.getTime());   //进度控制
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "progressUpdateRunnable total=%d,current=%d", mYYPlayer.getLength(),
                            mYYPlayer.getTime());
                }
                try {
                    totalTime.setText(DurationUtil.intToDurationString((int) mYYPlayer.getTime() / 1000) + "/"
                            + DurationUtil.intToDurationString((int) mYYPlayer.getLength() / 1000));
                    changeTextColor();
                } catch (Exception e) {
                    MLog.error(TAG, e.toString());
                }
                if (mEventHandler != null) {
                    int time = (int) (mYYPlayer.getTime() / 1000);
                    if(time != oldTime){
                        oldTime = time;
                        Message tanmuMessage = mEventHandler.obtainMessage();
                        tanmuMessage.arg1 = time;
                        tanmuMessage.what = HANDLER_TANMU;
                        mEventHandler.sendMessage(tanmuMessage);
                    }

                }
            }
        }
    };

}
