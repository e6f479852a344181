/*
 * Replay control overlay. It reads the anchor uid, title and program id from the hosting
 * activity's intent, places an anchor profile child fragment, and drives a seek bar and elapsed
 * and remaining time labels from bus events. Playback calls go through a VideoPlayComponentProxy
 * that must be supplied with setVideoPlayComponentProxy. LengthEvent sets the duration and starts
 * the auto-hide timer, PregomParamInfo moves the progress, ReplayReportEvent takes a snapshot and
 * pauses, and ReplayReportFinishEvent resumes. Events are bound in onViewCreated and unbound in
 * onDestroyView, and the handlers share mUid, mCurrentTime and the report play status.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.DeleteReplayHistoriesEvent;
import com.yy.mobile.plugin.main.events.ReplayReportFinishEvent;
import com.yy.mobile.plugin.main.events.ReplayReportEvent;
import com.yy.mobile.plugin.main.events.HideReplayControllerEvent;
import com.yy.mobile.plugin.main.events.LengthEvent;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.ProgramIdHolder;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.TimeEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.report.ReplayReportModule;
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior;
import com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter;
import com.yy.mobile.ui.mobilelive.replay.VideoPlayComponentProxy;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.utils.DurationUtil;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.user.UserInfo;

import java.io.File;

public class ReplayControlFragment extends Component implements ReplayControlComponentBehavior {

    public static final String FRAGMENT_TAG = "com.yy.yyent.tag.ReplayControlFragment";
    public static final String TAG = "ReplayControlFragment";
    /**
     * Created lazily and then reused, so removeCallbacks receives the same instance that
     * postDelayed queued and can cancel it.
     */
    private Runnable hideProgressTask;
    public View anchorHeadInfoView;
    private ImageView mIvAudioStream;
    private LinearLayout mLiveStatusLayout;
    private TextView mRestTime;
    private TextView mPlayTime;
    private View mBtnLeave;
    private SeekBar mSeekBar;
    private View mRootView;
    /**
     * Taken from the data_replay_uid extra, and replaced later by a positive trueUid from the
     * replay url info if it differs; stays 0 when neither is present.
     */
    private long mUid;
    /**
     * Total length from the last LengthEvent. It is the seek bar maximum and uses the same unit as
     * the progress times, which are divided by 1000 before formatting.
     */
    private int mVideoDuration;
    /**
     * Set only from a positive ownerId in loadProgramInfoFragment; otherwise it stays 0.
     */
    private long mOwnUid = 0;
    private int mCurrentReplayIndex = 0;
    private ProgramInfoFragment mProgramInfoFragment;
    public String mProgamId;
    public String mReplayTitle;
    private String mMobileLiveTitle;
    private String mStoreReason;
    private View mProgressLayout;
    /**
     * postDelayed takes milliseconds, so the progress layout hides 5 seconds after the timer is
     * set.
     */
    private  int showProgressTime =   5 * 1000;
    /**
     * Cleared on the first LengthEvent, so only that event starts the auto-hide timer.
     */
    private boolean isFirstPlaying = true;

    private String mImageUrl;

    /**
     * Loading UI 的背景图片url
     */
    public String mLoadingBackgroundImgUrl;

    private long tid;
    private long sid;
    private String mShareTitle;
    private String mShareText;
    private String onShareStyle = "00";
    private ReplayProgramInfoPresenter mReplayProgramInfoPresenter;

    private ReplayReportModule mReportModel;
    private MediaPlayer shootMP;  //截图声音
    private int mReportingPlayStatus;//记录播放状态，举报时暂停视频，结束后回复播放
    /**
     * Last playback position from PregomParamInfo; it is handed to the report module as the
     * current play time.
     */
    private int mCurrentTime;
    //是否是自己发出的删除请求
    private Boolean isMyRequest=false;

    private long startTime;
    private UserInfo userInfo;//视频里的主播信息

    private VideoPlayComponentProxy mReplayVideoComponentProxy;

    /**
     * An empty Bundle is attached so that getArguments returns a non-null bundle for this
     * fragment.
     */
    public static ReplayControlFragment newInstance() {
        ReplayControlFragment fragment = new ReplayControlFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Until this is called the proxy is null, and the seek, snapshot and resume paths below skip
     * their calls.
     */
    @Override
    public void setVideoPlayComponentProxy(VideoPlayComponentProxy videoPlayComponentProxy) {
        this.mReplayVideoComponentProxy = videoPlayComponentProxy;
    }

    @Override
    public void updateProgressShowStatus(Boolean isShowProgress) {
        if (mProgressLayout != null) {
            if (isShowProgress) {
                mProgressLayout.setVisibility(View.VISIBLE);
            } else {
                mProgressLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The hosting activity can implement this to learn that the leave button was pressed; onAttach
     * stores it.
     */
    public interface ReplayControlCloseListener {
        void onClickClose();
    }

    private ReplayControlCloseListener mReplayControlFragmentEvents;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context does not implement the listener, the leave button only finishes the
        // activity.
        if (context instanceof ReplayControlCloseListener) {
            mReplayControlFragmentEvents = (ReplayControlCloseListener) context;
        }
    }

    @Override
    public void onDetach() {
        mReplayControlFragmentEvents = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView");

        mRootView = inflater.inflate(getRootLayoutResId(), container, false);

        anchorHeadInfoView = mRootView.findViewById(R.id.fl_anchor_head_info);

        // Each extra is read only when present. The uid block runs before the id block so that
        // updateProgramInfo has already created the presenter that setPid needs; if the uid extra
        // is missing, the presenter is null and the id is not passed on.
        if (getActivity().getIntent().hasExtra("data_replay_uid")) {
            mUid = getActivity().getIntent().getLongExtra("data_replay_uid", 0);
            MLog.info(TAG, "mUid=" + mUid);
            updateProgramInfo(mUid);
        }

        if (getActivity().getIntent().hasExtra("data_replay_title")) {
            mMobileLiveTitle = getActivity().getIntent().getStringExtra("data_replay_title");
            MLog.info(TAG, "mMobileLiveTitle=" + mMobileLiveTitle);
        }


        if (getActivity().getIntent().hasExtra("data_replay_id")) {
            mProgamId = getActivity().getIntent().getStringExtra("data_replay_id");
            MLog.info(TAG, "mProgamId= " + mProgamId);
            if (mReplayProgramInfoPresenter != null) {
                mReplayProgramInfoPresenter.setPid(mProgamId);
            }
        }
        mRestTime = (TextView) mRootView.findViewById(R.id.rest_time);
        mPlayTime = (TextView) mRootView.findViewById(R.id.play_time);
        mSeekBar = (SeekBar) mRootView.findViewById(R.id.mediacontroller_progress);
        // The seek bar's progress drawable comes from the style supplied through ServiceLocator,
        // not from the layout.
        mSeekBar.setProgressDrawable(getResources().getDrawable(ServiceLocator.of(SpdtReplayFragmentStyle.class).getSeekBarBackground()));
        mBtnLeave = mRootView.findViewById(R.id.btn_leave);


        mProgressLayout = (View) mRootView.findViewById(R.id.replay_progress_layout);

        mLiveStatusLayout = (LinearLayout) mRootView.findViewById(R.id.mLiveStatusLayout);
        int textColor = ServiceLocator.color(R.color.leave_channel_text);

        ((TextView) mRootView.findViewById(R.id.tv_live_status)).setTextColor(textColor);
        mIvAudioStream = (ImageView) mRootView.findViewById(R.id.mIvAudioStream);

        mBtnLeave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The activity is finished first, and then the optional listener is told.
                getActivity().finish();
                if (mReplayControlFragmentEvents != null) {
                    mReplayControlFragmentEvents.onClickClose();
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb at the very end steps back 2 units. For example, with max
                // 60000 the seek goes to 59998, so the target lies just short of the end.
                int time = (int) seekBar.getProgress();
                if (time == seekBar.getMax()) {
                    time = time - 2;
                }
                // The seek, resume and TimeEvent broadcast happen only when checkNetToast returns
                // true and a proxy is set; the log and the restarted hide timer happen in every
                // case.
                if (checkNetToast() && mReplayVideoComponentProxy != null) {
                    mReplayVideoComponentProxy.seekTo(time);
                    mReplayVideoComponentProxy.resumePlayer(false);
                    EventBus.getDefault().post(new TimeEvent(time));
                }

                MLog.info(TAG, "YYPlayer setTime  time=%d ", time);

                // onStartTrackingTouch cancels the hide timer so the bar stays visible while
                // dragging; it is started again here once the user lets go.
                setHideProgressTask();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                removeHideProgressTask();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // mUid is 0 here when the intent had no uid. The answer arrives as a RequestProfileEvent
        // and is filtered by uid in onRequestProfile.
        CoreManagerBase.getCore(ProfileCore.class).requestProfile(mUid);

        return mRootView;
    }

    /**
     * Subclasses can override this to inflate a different layout, which must still contain every
     * view id looked up in onCreateView.
     */
    protected int getRootLayoutResId() {
        return R.layout.fragment_mobilelive_replay;
    }

    @BusEvent
    public void onRequestProfile(RequestProfileEvent requestProfileEvent) {
        final EntUserInfo entUserInfo = requestProfileEvent.getInfo();
        // Profiles for any other uid are ignored, because the event can carry other users'
        // profiles.
        if (entUserInfo != null && entUserInfo.uid == mUid) {
            MLog.info(TAG, "当前直播状态："+entUserInfo.isLiving);
            if ((entUserInfo.isLiving == 1)) {
                if (mLiveStatusLayout != null &&  mIvAudioStream != null) {
                    mLiveStatusLayout.setVisibility(View.VISIBLE);
                    ((AnimationDrawable)mIvAudioStream.getDrawable()).start();
                    mLiveStatusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkNetToast()) {
                                // The channel is chosen in order: topId/subId when living with a
                                // positive topId; else roomIdLong for both ids; else the parsed
                                // signChLong for both. For example, topId 0 and roomIdLong 123
                                // join 123/123. If neither id ends up positive, nothing happens.
                                long anchorSid = 0;
                                long anchorSsid = 0;
                                MLog.info(TAG, "onClick anchorInfo " + entUserInfo);
                                if (entUserInfo.isLiving == 1 && entUserInfo.topId > 0) {
                                    anchorSid = entUserInfo.topId;
                                    anchorSsid = entUserInfo.subId;
                                } else if (entUserInfo.roomIdLong > 0) {
                                    anchorSid = entUserInfo.roomIdLong;
                                    anchorSsid = entUserInfo.roomIdLong;
                                } else if (StringUtils.safeParseLong(entUserInfo.signChLong) > 0) {
                                    anchorSid = StringUtils.safeParseLong(entUserInfo.signChLong);
                                    anchorSsid = StringUtils.safeParseLong(entUserInfo.signChLong);
                                }
                                if (anchorSid > 0 && anchorSsid > 0 && getActivity() != null) {
                                    // The activity is finished after the join request, so the
                                    // replay screen closes.
                                    JoinChannelIntent.instance(anchorSid, anchorSsid).build().joinChannel(getActivity());
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                }
            } else {
                // When the anchor is not living the indicator is removed entirely, and its click
                // listener from an earlier event stays in place but is not reachable.
                if (mLiveStatusLayout != null) {
                    mLiveStatusLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG, "onDestroyView");
        // Dropping the reference lets a later updateProgramInfo build a new child fragment for the
        // new view.
        mProgramInfoFragment = null;
        super.onDestroyView();
        // The pending hide is cancelled and the bus handlers are unbound, because both touch views
        // that no longer belong to a live view.
        removeHideProgressTask();
        if(null != mReplayControlFragmentSniperEventBinder){
            mReplayControlFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        // The report module and the shutter player outlive the view and are released only when the
        // fragment itself is destroyed.
        if (mReportModel != null) {
            mReportModel.destroy();
            mReportModel = null;
        }
        if (shootMP != null) {
            shootMP.release();
            shootMP = null;
        }
    }

    /**
     * The click plays only when the notification stream volume is not zero. The player is created
     * once and reused, and MediaPlayer.create can return null, hence the second check.
     */
    public void shootSound() {
        AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            if (shootMP == null) {
                shootMP = MediaPlayer.create(getContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }
            if (shootMP != null) {
                shootMP.start();
            }
        }
    }

    private boolean hasNickName() {
        return userInfo != null && !StringUtils2.empty(userInfo.nickName);
    }

    /**
     * reserve1 is preferred over nickName, and an empty string is returned when neither is set.
     */
    private String getAnchorkName() {
        if (userInfo != null && !StringUtils2.empty(userInfo.reserve1)) {
            return userInfo.reserve1;
        } else if (hasNickName()) {
            return userInfo.nickName;
        }
        return "";
    }

    /**
     * 获取昵称，小于等于5个字符则全显示，大于5个字符显示前5个字符
     */
    private String getNickName() {
        // Only nickName is cut: an 8-character nickname returns its first 5 characters, while
        // reserve1 is returned in full.
        if (userInfo != null && !StringUtils2.empty(userInfo.reserve1)) {
            return userInfo.reserve1;
        } else if (hasNickName()) {
            if (userInfo.nickName.length() > 5) {
                return userInfo.nickName.substring(0, 5);
            } else {
                return userInfo.nickName;
            }
        }
        return "";
    }

    @BusEvent(sync = true)
    public void replayReport(ReplayReportEvent event) {
        // Snapshots go into a "saved" folder under the app root directory. If that folder cannot
        // be created, the report is aborted with a failure toast.
        File file = new File(BasicConfig.getInstance().getRootDir().getAbsolutePath() + "/saved");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                MLog.error(TAG, "replayReport mkdirs faild");
                toast("举报失败");
                return;
            }
        }
        // The millisecond timestamp gives each snapshot its own file name.
        String filename = file.getAbsolutePath() + "/yy_live_" + System.currentTimeMillis() + ".png";
        if (mReplayVideoComponentProxy != null && mReplayVideoComponentProxy.takeSnapshot(filename)) {
            if (mReportModel == null) {
                // The module is built once from the intent extras and the current time; later
                // reports only update its play time.
                mReportModel = new ReplayReportModule(getActivity(), getActivity().getIntent().hasExtra("data_replay_title") ? getActivity().getIntent().getStringExtra("data_replay_title") : "", mCurrentTime,
                        getActivity().getIntent().getLongExtra("data_replay_uid", 0), getActivity().getIntent().getStringExtra("data_replay_id"));
            } else {
                mReportModel.setCurrentPlayTime(mCurrentTime);
            }
            mReportModel.showReport(filename);

            // The status is saved so that replayReportFinish resumes only when the player was in
            // status 2 and was therefore paused here; in any other status playback is left as it
            // was.
            mReportingPlayStatus = mReplayVideoComponentProxy.getPlayStatus();
            if (mReportingPlayStatus == 2) {
                mReplayVideoComponentProxy.pausePlayer(false);
            }
        } else {
            toast("举报失败");
        }
    }

    @BusEvent(sync = true)
    public void replayReportFinish(ReplayReportFinishEvent event) {
        if (mReportingPlayStatus == 2) {
            if (mReplayVideoComponentProxy != null) {
                mReplayVideoComponentProxy.resumePlayer(false);
            }
        }
    }

    @BusEvent(sync = true)
    public void onReplayTimeChanged(PregomParamInfo param) {
        param.getPregomId();
        // The current and buffered times share the seek bar's unit. For example, duration 90000
        // and time 30000 give a remaining label of "-" plus the format of 60 and a played label of
        // the format of 30.
        int time = param.getCurTime();
        int bufTime = param.getParam();
        mSeekBar.setProgress(time);
        mSeekBar.setSecondaryProgress(bufTime);
        mCurrentTime = time;
        mRestTime.setText("-" + DurationUtil.intToDurationString((mVideoDuration - time) / 1000));
        mPlayTime.setText(DurationUtil.intToDurationString(time / 1000));
    }

    @BusEvent(sync = true)
    public void onReplayPlaying(LengthEvent event) {
        // This can run more than once. The maximum is updated each time, but the auto-hide starts
        // only on the first event, and the replay url info is re-read each time.
        mVideoDuration = event.getLength();
        mSeekBar.setMax(mVideoDuration);
        if (isFirstPlaying) {
            isFirstPlaying = false;
            setHideProgressTask();
        }
        loadProgramInfoFragment();
    }

    private void loadProgramInfoFragment() {
        // The uid switches only when trueUid is positive and differs. updateProgramInfo does
        // nothing if a child fragment already exists, so in that case only mUid changes.
        if (mReplayVideoComponentProxy != null && mReplayVideoComponentProxy.getReplayUrlInfo() != null && mReplayVideoComponentProxy.getReplayUrlInfo().trueUid > 0 && mUid != mReplayVideoComponentProxy.getReplayUrlInfo().trueUid &&
                mReplayVideoComponentProxy.getReplayUrlInfo().trueUid > 0) {//同时设置UID
            mUid = mReplayVideoComponentProxy.getReplayUrlInfo().trueUid;
            updateProgramInfo(mUid);
        }
        // ownerId and storeReason are copied only when present, so earlier values survive a later
        // event that lacks them.
        if (mReplayVideoComponentProxy != null && mReplayVideoComponentProxy.getReplayUrlInfo() != null && mReplayVideoComponentProxy.getReplayUrlInfo().ownerId > 0) {
            mOwnUid = mReplayVideoComponentProxy.getReplayUrlInfo().ownerId;
        }
        if (mReplayVideoComponentProxy != null && mReplayVideoComponentProxy.getReplayUrlInfo() != null && !StringUtil2.isNullOrEmpty(mReplayVideoComponentProxy.getReplayUrlInfo().storeReason)) {
            mStoreReason = mReplayVideoComponentProxy.getReplayUrlInfo().storeReason;
        }


    }

    /**
     * The parameter shadows the field. Both callers pass the field, so the interceptor (this.mUid)
     * and newInstance (parameter) receive the same uid.
     */
    private void updateProgramInfo(long mUid) {
        if (mProgramInfoFragment == null) {
            ChannelInterceptor core = CoreManagerBase.getCore(ChannelInterceptor.class);
            if (core != null) {
                // An interceptor core may supply its own child fragment; the default
                // ProgramInfoFragment is used when it returns null or is absent.
                Object fragment = core.interceptNewProgramInfoFragmentInstance(this.mUid);
                if (fragment != null) {
                    mProgramInfoFragment = (ProgramInfoFragment) fragment;
                }
            }
            if (mProgramInfoFragment == null) {
                mProgramInfoFragment = ProgramInfoFragment.newInstance(mUid);
            }

            mReplayProgramInfoPresenter = new ReplayProgramInfoPresenter(mProgramInfoFragment);
            mProgramInfoFragment.setProgramInfoPresenter(mReplayProgramInfoPresenter);


            // The transaction is posted to the main thread and skipped if this fragment is no
            // longer added. commitAllowingStateLoss lets the commit go through even after the
            // state has been saved.
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_anchor_head_info, mProgramInfoFragment);
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }


    @Override
    public void changProgressLayoutVisibility() {
        if (null == mProgressLayout) {
            return;
        }
        if (mProgressLayout.getVisibility() == View.VISIBLE) {
            mProgressLayout.setVisibility(View.INVISIBLE);
            removeHideProgressTask();
        } else {
            mProgressLayout.setVisibility(View.VISIBLE);
            setHideProgressTask();

        }
    }

    /**
     * Each call queues another delayed run. The runnable only hides the layout if it is still
     * visible, so a late run after a manual hide does nothing.
     */
    private void setHideProgressTask() {
        if (hideProgressTask == null) {
            hideProgressTask = new Runnable() {
                @Override
                public void run() {
                    if (mProgressLayout == null) {
                        return;
                    }
                    if (mProgressLayout.getVisibility() == View.VISIBLE) {
                        mProgressLayout.setVisibility(View.INVISIBLE);
                    }
                }
            };
        }
        getHandler().postDelayed(hideProgressTask, showProgressTime);

    }

    private void removeHideProgressTask() {
        if (hideProgressTask != null) {
            // removeCallbacks drops every pending post of this runnable, not only the most recent
            // one.
            getHandler().removeCallbacks(hideProgressTask);
        }
    }

    @BusEvent(sync = true)
    public void onHideReplayController(HideReplayControllerEvent event) {
        // Requests the profile again to refresh the live indicator through onRequestProfile.
        CoreManagerBase.getCore(ProfileCore.class).requestProfile(mUid);
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        event.getUserId();
        UserInfo info = event.getInfo();
        event.getIsLocalData();
        event.getError();
        // The info is stored even when it is null, which clears the names returned by
        // getAnchorkName and getNickName.
        userInfo = info;
    }

    @BusEvent(sync = true)
    public void onDeleteMobileLiveReplayHistories(DeleteReplayHistoriesEvent event) {
        // Results are ignored unless isMyRequest is set, and the flag is cleared after one result.
        // A result of 0 toasts success, broadcasts the program id and finishes the activity; any
        // other result shows the failure text.
        int result = event.getResult();
        if (!isMyRequest) {
            return;
        }
        isMyRequest = false;
        if (result == 0) {
            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
            if (mReplayVideoComponentProxy != null) {
                EventBus.getDefault().post(new ProgramIdHolder(mReplayVideoComponentProxy.getReplayUrlInfo().programId));
            }
            getActivity().finish();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.replay_delete_failed_toast_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 该字段为是否初始化过事件绑定的标志位
     */
    private EventBinder mReplayControlFragmentSniperEventBinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once per fragment instance and bound before super.onViewCreated.
        // Its own flag keeps repeated view creation from subscribing twice, and onDestroyView
        // unbinds it.
        if (mReplayControlFragmentSniperEventBinder == null) {
            mReplayControlFragmentSniperEventBinder = new ReplayControlFragment$$EventBinder();
        }
        mReplayControlFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
