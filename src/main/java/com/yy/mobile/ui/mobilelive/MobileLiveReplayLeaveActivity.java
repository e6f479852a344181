/*
 * Runs the screen shown on leaving a replay: an anchor info fragment, a blurred-style background
 * and a swipeable pager of replays. onCreate reads a ReplayLeaveInfo from the intent, then
 * initView builds the views and fires the anchor user-info request and the leave-replay query, and
 * initReplayDada loads the background and requests replay details. Replies come back through the
 * bus handlers, which update the shared mReplayLeaveInfo and mAnchor and fill the pager. The two
 * buttons either exit or launch the replay with the URL, image and title collected so far. The
 * anchor name reaches the adapter only if the user-info reply lands before the type-1 replay list.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.duowan.mobile.entlive.events.LeaveReplayEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.imageloader.transform.RoundCornerTransform;
import com.yy.mobile.plugin.main.events.PlayInfoBasic;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.clipviewpager.ClipViewPager;
import com.yy.mobile.ui.mobilelive.clipviewpager.ScalePageTransformer;
import com.yy.mobile.ui.mobilelive.replay.LeaveReplayAdapter;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.LeaveReplayInfo;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

public class MobileLiveReplayLeaveActivity extends BasePluginEntLiveActivity implements View.OnClickListener {
    private static final String TAG = "MobileLiveReplayLeaveActivity";

    private RelativeLayout mReplayTypeLayout;
    private TextView mLeaveReplayType;
    private LeaveReplayAdapter mPagerAdapter;
    private ImageView mImgExit;
    private TextView mTvLeaveReplay;
    private ClipViewPager mViewPager;
    private RecycleImageView recycleImageView;
    /**
     * Anchor display name, filled by onRequestDetailUserInfo; it stays null until a matching
     * user-info reply arrives.
     */
    private String mAnchor;
    private TextView mReplayLine;

    /**
     * Runs synchronously on the posting thread. A non-blank image URL is always kept. When result
     * is 0, the play URL is copied from the event exactly as given, even if blank; a blank image
     * URL never replaces the stored one.
     */
    @BusEvent(sync = true)
    public void onGetReplayInfos(PlayInfoBasic getRepalyResultInfo) {
        int result = getRepalyResultInfo.getResult();
        String playUrl = getRepalyResultInfo.getPlayUrl();
        String imgUrl = getRepalyResultInfo.getImgUrl();
        MLog.info(TAG, "onGetReplayInfos result=" + result + " playUrl=" + playUrl + " imgUrl=" + imgUrl + " isLiving=" + getRepalyResultInfo.getIsLiving());
        if (!Validator.isBlank(imgUrl)) {
            mReplayLeaveInfo.mBgImgUrl = imgUrl;
        }
        if (result == 0) {
            // This play URL is what the leave_replay click later passes to
            // toMobileLiveReplayWithType; on a nonzero result the intent's value is kept.
            mReplayLeaveInfo.mPlayUrl = playUrl;
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(final UserInfoLoadResult userInfoResult){
        long uid = userInfoResult.getUserId();
        UserInfo userInfo = userInfoResult.getInfo();
        boolean isLocalData = userInfoResult.getIsLocalData();
        CoreError error = userInfoResult.getError();
        MLog.info(TAG, "onRequestDetailUserInfo info=" + (userInfo == null ? " is null" : userInfo.toString()) + "isLocalData=" + isLocalData
                + "error = " + error);
        // The bus delivers every user-info load, so only an error-free, non-null result for a
        // positive uid equal to the anchor's uid is used.
        if (error == null && userInfo != null && uid > 0) {
            if (mReplayLeaveInfo != null && uid == mReplayLeaveInfo.mAnchorUid) {
                // A non-empty reserve1 takes precedence over nickName as the shown anchor name.
                if (!StringUtils2.empty(userInfo.reserve1)) {
                    mAnchor = userInfo.reserve1;
                } else {
                    mAnchor = userInfo.nickName;
                }
            }
        }
    }

    /**
     * Delivered on the plugin bus registered by the event binder. The event's uid carries the
     * list type, not a user id.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryLeaveReplayInfo(LeaveReplayEvent event) {
        int result = event.mResult;
        long mReplayType = event.uid;
        LeaveReplayInfo leaveReplayInfo = event.info;
        // The loading status is cleared first, so it goes away on success and on failure alike.
        hideStatus();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "result = " + result + " data = " + leaveReplayInfo);
        }
        // A successful reply with an empty replay list changes nothing more: the indicator stays
        // invisible and no empty state is shown.
        if (result == 0 && leaveReplayInfo != null) {
            if (!StringUtils2.empty(leaveReplayInfo.replayList)) {
                mReplayTypeLayout.setVisibility(View.VISIBLE);
                int type = (int) mReplayType;
                // Type 1 labels the list as the anchor's own and hands mAnchor to the adapter,
                // which may still be null; any other type gets the recommendation label.
                if (type == 1) {
                    mPagerAdapter.setReplayAnchorName(mAnchor);
                    mLeaveReplayType.setText(getResources().getString(R.string.leave_replay_list));
                } else {
                    mLeaveReplayType.setText(getResources().getString(R.string.leave_replay_recommand));
                }
                // Keeping as many offscreen pages as there are items means every page stays
                // created while swiping.
                mViewPager.setOffscreenPageLimit(leaveReplayInfo.replayList.size());
                mPagerAdapter.setData(leaveReplayInfo.replayList);
                mPagerAdapter.setReplayType(type);
                mViewPager.setCurrentItem(0);

                // The second child view is shrunk to 0.86 and half alpha before any scroll has
                // happened, so the neighbour looks reduced from the start.
                if (mViewPager.getChildAt(1) != null) {
                    mViewPager.getChildAt(1).setScaleX(0.86f);
                    mViewPager.getChildAt(1).setScaleY(0.86f);
                    mViewPager.getChildAt(1).setAlpha(0.5f);
                }
                if (leaveReplayInfo.replayList.size() > 1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mReplayLine.getLayoutParams();
                    // Each item gets an equal share of the screen width. For example, with a width
                    // of 1080 and 4 replays, the line is 270 wide.
                    params.width = getWindowManager().getDefaultDisplay().getWidth() / leaveReplayInfo.replayList.size();
                    mReplayLine.setLayoutParams(params);
                    mReplayLine.setVisibility(View.VISIBLE);
                } else {
                    mReplayLine.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            // On failure the empty state is shown only if the pager has nothing yet; otherwise the
            // existing pages are kept and only the network toast is shown.
            if (mPagerAdapter == null || mPagerAdapter.getCount() <= 0) {
                if (isNetworkAvailable()) {
                    ((RecycleImageView) findViewById(R.id.no_data_icon)).setImageResource(R.drawable.img_no_live_data);
                    ((TextView) findViewById(R.id.no_data_text)).setText(R.string.no_list_data);
                } else {
                    ((RecycleImageView) findViewById(R.id.no_data_icon)).setImageResource(R.drawable.icon_error);
                    ((TextView) findViewById(R.id.no_data_text)).setText(R.string.click_screen_reload);
                }
                findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
                findViewById(R.id.no_data_icon).setVisibility(View.VISIBLE);
                // Tapping the status area hides the empty state, shows loading and repeats the
                // query, whose reply comes back into this same handler.
                findViewById(R.id.status_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.no_data_text).setVisibility(View.GONE);
                        findViewById(R.id.no_data_icon).setVisibility(View.GONE);
                        showLoading();
                        CoreFactory.getCore(MobileLiveCore.class).queryLeaveReplayInfo(mReplayLeaveInfo.mProgamId, mReplayLeaveInfo.mAnchorUid, LoginUtil.getUid());
                    }
                });
            } else {
                checkNetToast();
            }
        }
    }
    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                CoreFactory.getCore(MobileLiveCore.class).queryLeaveReplayInfo(mReplayLeaveInfo.mProgamId, mReplayLeaveInfo.mAnchorUid, LoginUtil.getUid());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SDK is not initialised, onCreate returns before the layout is set and before
        // mReplayLeaveInfo is read.
        if (!sdkInitStatus.get()) {
            return;
        }
        setContentView(R.layout.layout_mobile_replay_leave);
        // The extra must be present and must be read before initView, which reads mAnchorUid and
        // mProgamId from it.
        mReplayLeaveInfo = getIntent().getParcelableExtra(MOBILE_LIVE_LEAVE_INFO_KEY);
        initView();
        initReplayDada();
    }


    private void initView() {
        recycleImageView = (RecycleImageView) findViewById(R.id.mobile_live_leave_bg);
        mReplayTypeLayout = (RelativeLayout) findViewById(R.id.leave_replay_indicator);
        // The indicator stays hidden until a non-empty replay list arrives.
        mReplayTypeLayout.setVisibility(View.INVISIBLE);
        mReplayLine = (TextView) findViewById(R.id.replay_Line);
        mLeaveReplayType = (TextView) findViewById(R.id.leave_replay_info);
        mImgExit = (ImageView) findViewById(R.id.btn_leave);
        mTvLeaveReplay = (TextView) findViewById(R.id.leave_replay);
        mViewPager = (ClipViewPager) findViewById(R.id.viewpager);

        mTvLeaveReplay.setOnClickListener(this);
        mImgExit.setOnClickListener(this);

        mViewPager.setPageTransformer(true, new ScalePageTransformer());

        // Forward touches on the container to the pager so the side pages can be swiped too
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        mPagerAdapter = new LeaveReplayAdapter(this, mViewPager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mReplayLine.getLayoutParams();
                // The line follows the scroll at width times the fractional page. For example,
                // with width 270, position 1 and offset 0.5, leftMargin is 405; an offset of
                // exactly 0 leaves it unchanged.
                if (params != null && positionOffset != 0) {
                    params.leftMargin = (int) ((position + positionOffset) * params.width);
                    mReplayLine.setLayoutParams(params);
                }

            }

            @Override
            public void onPageSelected(int position) {
                CoreManagerBase.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "50402", "0004");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Page-exposure statistic, sent once each time initView runs.
        CoreManagerBase.getCore(StatisticReporter2.class)
                .sendEventStatistic(LoginUtil.getUid(), "50402", "0008");

        // An interceptor may supply the info fragment; when there is none, or it returns null, the
        // default instance for the anchor uid is used.
        ChannelInterceptor channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
        ProgramInfoFragment programInfoFragment = null;
        if (channelInterceptor != null) {
            programInfoFragment = (ProgramInfoFragment) channelInterceptor.interceptNewProgramInfoFragmentInstance(mReplayLeaveInfo.mAnchorUid);
        }
        if (programInfoFragment == null) {
            programInfoFragment = ProgramInfoFragment.newInstance(mReplayLeaveInfo.mAnchorUid);
        }

        mReplayProgramInfoPresenter = new ReplayProgramInfoPresenter(programInfoFragment);
        mReplayProgramInfoPresenter.setIsFromLeaveReplay(true);

        mReplayProgramInfoPresenter.setPid(mReplayLeaveInfo.mProgamId);
        programInfoFragment.setProgramInfoPresenter(mReplayProgramInfoPresenter);
        FragmentManager fmManager = getSupportFragmentManager();
        FragmentTransaction transaction = fmManager.beginTransaction();
        transaction.replace(R.id.fl_anchor_head_info, programInfoFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
        // The reply goes to onRequestDetailUserInfo, which sets mAnchor; the request is skipped
        // for non-positive uids.
        if (mReplayLeaveInfo.mAnchorUid > 0) {
            CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(mReplayLeaveInfo.mAnchorUid, false);
        }

        // The reply arrives in onQueryLeaveReplayInfo through the plugin bus.
        CoreFactory.getCore(MobileLiveCore.class).queryLeaveReplayInfo(mReplayLeaveInfo.mProgamId, mReplayLeaveInfo.mAnchorUid, LoginUtil.getUid());
    }


    public void initReplayDada() {
        // The background comes from the intent's image URL, with a placeholder and 20-radius
        // rounded corners. onGetReplayInfos later updates only the stored field and does not
        // reload this view.
        ImageLoader2.ImageRequestBuilder2.obtain(recycleImageView, mReplayLeaveInfo.mBgImgUrl, R.drawable.mobile_live_leave_bg).setTransform(new RoundCornerTransform(20f)).load();
        // Replay details are requested only when a program id exists; the reply arrives in
        // onGetReplayInfos.
        if (mReplayLeaveInfo.mProgamId != null) {
            CoreFactory.getCore(MobileLiveCore.class).getReplayInfos(mReplayLeaveInfo.mProgamId);
        }
    }

    /**
     * State shared by all handlers: filled from the intent, updated by the replay-info reply and
     * read by the retry listeners and the leave_replay click.
     */
    protected ReplayLeaveInfo mReplayLeaveInfo;
    public static String MOBILE_LIVE_LEAVE_INFO_KEY = "mobile_live_leave_info_key";
    protected ReplayProgramInfoPresenter mReplayProgramInfoPresenter;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_leave) {
            CoreManagerBase.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), "1910", "0001");
            // The cached video screenshot is cleared before the screen closes.
            CoreManagerBase.getCore(MobileLiveCore.class).setMobileLiveCachedVideoScreenshotNull();
            finish();
        } else if (id == R.id.leave_replay) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("zs -- ", "MobileLiveLeaveActivity leaveReplay ");
            }

            // The title falls back to the intent's REPLAY_TITLE_KEY extra when the info title is
            // empty.
            finish();
            LiveNavigationUtils.toMobileLiveReplayWithType(this,
                    mReplayLeaveInfo.mProgamId,
                    mReplayLeaveInfo.mAnchorUid,
                    mReplayLeaveInfo.mPlayUrl,
                    mReplayLeaveInfo.mBgImgUrl,
                    (StringUtils2.empty(mReplayLeaveInfo.mMobileLiveTitle)) ? getIntent().getStringExtra(MobileLiveConstants.REPLAY_TITLE_KEY) : mReplayLeaveInfo.mMobileLiveTitle,
                    MobileLiveConstants.SOURCE_TYPE_ELEVEN,
                    mReplayLeaveInfo.mReplayTypeFrom);
            CoreManagerBase.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), "50402", "0005");
        }
    }

    @Override
    protected boolean handleStatusBar() {
        return true;
    }

    private EventBinder mMobileLiveReplayLeaveActivitySniperEventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and its own flag keeps repeated bindEvent calls
        // from subscribing twice.
        if (mMobileLiveReplayLeaveActivitySniperEventBinder == null) {
            mMobileLiveReplayLeaveActivitySniperEventBinder = new MobileLiveReplayLeaveActivity$$EventBinder();
        }
        mMobileLiveReplayLeaveActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if onEventBind never created the binder.
        if (mMobileLiveReplayLeaveActivitySniperEventBinder != null) {
            mMobileLiveReplayLeaveActivitySniperEventBinder.unBindEvent();
        }
    }
}
