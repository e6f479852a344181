/*
 * Screen that plays one mobile-live replay. initData validates the intent extras, builds the
 * component template once and sends an async record query. onGetLiveSetRecord turns the reply into
 * a video fragment and initialises the replay core. Events from the main and plugin buses,
 * together with the swipe detector, then hide the loading layer, toggle the progress bar, clear
 * the screen or restore it, and clear the template. onDestroy releases the query and the template
 * and reports how long the replay was watched.
 */
package com.yy.mobile.ui.mobilelive;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentManager;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.SpdtSkin;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.imageloader.transform.ImageTransformation;
import com.yy.mobile.plugin.main.events.ChatTouchReleaseEvent;
import com.yy.mobile.plugin.main.events.DataListResult;
import com.yy.mobile.plugin.main.events.ShowScreenElementsEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior;
import com.yy.mobile.ui.mobilelive.replay.model.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayLoadEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayStateEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayUrlChangedEvent;
import com.yy.mobile.ui.plugincenter.PluginConfigDefaults;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.TouchInterceptRelativeLayout;
import com.yy.mobile.ui.widget.swipeloadingview.OnSwipeListener;
import com.yy.mobile.ui.widget.swipeloadingview.SwipeDetectorView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveReplayCore;
import com.garvato.core.screen.ClearScreenService;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * A mobile live replay activity.
 *
 * @Dependence Plugin: PluginUnionLive
 */
@SpdtSkin
public class MobileLiveReplayActivity extends BaseReplayActivity implements
        View.OnClickListener, ReplayControlFragment.ReplayControlCloseListener, OnSwipeListener {

    /**
     * Intent key for the replay type, which initData reads with a default of 0.
     */
    public static final String DATA_REPLAY_TYPE = "data_replay_type";
    private static final String TAG = "MobileLiveReplayActivity";

    /**
     * onGetLiveSetRecord returns SUCCESS, CLIENT_ERROR, SERVICE_ERROR or VIDEO_DELETED to show
     * which branch it took.
     */
    protected static final int SUCCESS = 0;
    protected static final int CLIENT_ERROR = 1;
    protected static final int SERVICE_ERROR = 2;
    protected static final int VIDEO_DELETED = 3;
    protected static final int NETWORK_UNAVAILABLE = 4;

    /**
     * Required: initData finishes the activity when this is null or empty.
     */
    protected String mReplayId;

    /**
     * Required to be positive, otherwise initData finishes the activity.
     */
    protected long mUid;
    /**
     * Rebuilt on every record reply and handed to the replay control behaviour as its video play
     * proxy.
     */
    ReplayVideoFragment mVideoFragment;
    /**
     * Loading layer with the gradient background; hideLodingView fades it out and onStop shows it
     * again.
     */
    private RelativeLayout mRlLoadLiveStreamLayout;
    private RecycleImageView ivBackground;

    /**
     * Shown only after a swipe to landscape index 2; a click on it or a swipe to index 0 hides it
     * again.
     */
    private ImageView imgShowScreenElements;
    /**
     * Built once by initTemplate and set to null in onDestroy, after which onTouchPublicChat does
     * nothing.
     */
    private IComponentRoot mCurrentTemplate;
    private ComponentManager mComponentsMaker;


    /**
     * Keeps clearCurrentTemplate to a single clear; initData resets it to false.
     */
    private boolean mHasClearCurrentTemplate;

    private ObjectAnimator animator;

    /**
     * The record query in flight; it is disposed before a new query is sent and in onDestroy.
     */
    private Disposable disposable;

    private SwipeDetectorView mSwipeDetectorView;

    private String mPlayUrl;

    private int mReplayType = 0;

    //回播图片url
    private String mImgUrl;

    /**
     * Watch start in milliseconds; it stays 0 if onCreate returns early, and then onDestroy skips
     * the statistic.
     */
    private long mIhiidoWatchReplayStartTime = 0;

    /**
     * Set when the clear-screen state was already on at configuration time, so onDestroy turns it
     * off again.
     */
    private boolean mHideSwipe = false;

    /**
     * True while the screen elements are swiped away; it stops taps from toggling the progress
     * bar.
     */
    private boolean ismHideSwipe = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen stays on from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // When the SDK is not ready, every view field stays null; onStop and onDestroy null-check
        // the ones they use.
        if (!sdkInitStatus.get()) {
            return;
        }
        mIhiidoWatchReplayStartTime = System.currentTimeMillis();
        getWindow().setBackgroundDrawable(null);
        // Must come before initData, because initTemplate builds the ComponentRoot from
        // mComponentsMaker.
        mComponentsMaker = new ComponentManager(ServiceLocator.of(SpdtReplayContainer.class).getComponentsFactory());
        mSwipeDetectorView = (SwipeDetectorView) findViewById(R.id.swipe_loading);
        // initData may call finish(), but onCreate goes on wiring views because finish does not
        // return from this method.
        initData();
        imgShowScreenElements = (ImageView) findViewById(R.id.img_show_screen_elements);
        imgShowScreenElements.setOnClickListener(this);
        mRlLoadLiveStreamLayout = (RelativeLayout) findViewById(R.id.rl_load_live_stream);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mRlLoadLiveStreamLayout = " + mRlLoadLiveStreamLayout.toString());
        }
        setupGradientBackground();
        // Needs mSwipeDetectorView, which is looked up earlier in this method.
        initSwipeDetectorView();
    }


    private void initPluginProperty() {
        PluginConfigDefaults.getInstance().initDefault();
    }

    /**
     * Builds the template only once, so a second initData from onNewIntent reuses the existing
     * template.
     */
    private void initTemplate() {
        if (mCurrentTemplate == null) {
            initPluginProperty();
            IComponentRoot componentRoot = new ComponentRoot(this, mComponentsMaker);
            componentRoot.applyContainer(R.id.channel_template, ServiceLocator.of(SpdtReplayContainer.class).getReplayConfigContainer());
            mCurrentTemplate = componentRoot;
        }
    }

    /**
     * Makes the loading layer visible and paints a radial gradient (type 1) from grey to near
     * black. The gradient radius is the full-image width, so it covers the layer.
     */
    private void setupGradientBackground() {
        if (mRlLoadLiveStreamLayout.getVisibility() != View.VISIBLE) {
            mRlLoadLiveStreamLayout.setVisibility(View.VISIBLE);
        }
        int[] colors = {0xFF555555, 0xFF1A1A1A};
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        mGradientDrawable.setGradientType(1);
        int des = ImageConfigs.fullImageConfig().getImagePrecision().getWidth();
        mGradientDrawable.setGradientRadius(des);
        // setBackground exists only from API 16, so older devices use the older
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mRlLoadLiveStreamLayout.setBackground(mGradientDrawable);
        } else {
            mRlLoadLiveStreamLayout.setBackgroundDrawable(mGradientDrawable);
        }
    }


    @Override
    protected boolean handleStatusBar() {
        return true;
    }

    /**
     * Reads the replay extras and checks them; when they are valid it builds the template, wires
     * the leave button and starts the record query.
     */
    public void initData() {
        mHasClearCurrentTemplate = false;
        Intent intent = this.getIntent();

        if (intent != null) {
            mReplayId = getIntent().getStringExtra("data_replay_id");
            mPlayUrl = getIntent().getStringExtra("data_replay_url");
            mImgUrl = getIntent().getStringExtra("data_replay_imgurl");
            mUid = getIntent().getLongExtra("data_replay_uid", 0);
            mReplayType = getIntent().getIntExtra(DATA_REPLAY_TYPE, 0);
            // The replay type is pushed to the core before validation, so it is set even when the
            // activity then finishes.
            CoreManagerBase.getCore(MobileLiveReplayCore.class).setReplayType(mReplayType);
            MLog.info(TAG, "MobileLiveReplayActivity mReplayId=" + mReplayId + " uid=" + mUid + " mPlayUrl=" + mPlayUrl + " mImgUrl=" + mImgUrl + " , mReplayType = " + mReplayType);
            // For example, an empty id or a uid of 0 finishes the activity before any template or
            // query is made.
            if (mReplayId == null || mReplayId.length() <= 0 || mUid <= 0) {
                finish();
                return;
            }

            initTemplate();
            findViewById(R.id.btn_leave_mobile_live_loading).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            queryLiveSetRecord(mReplayId);
        } else {
            finish();
        }
    }

    /**
     * Without a network this shows a toast and returns without finishing, so the loading layer
     * stays on screen.
     */
    protected void queryLiveSetRecord(String replayId) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
            return;
        }

        MobileLiveProtocol.PQueryLiveSetRecordReq queryLiveSetRecordReq = new MobileLiveProtocol.PQueryLiveSetRecordReq();
        queryLiveSetRecordReq.programId = replayId;

        // Drops a previous query so that only the latest reply reaches onGetLiveSetRecord.
        if (disposable != null) {
            disposable.dispose();
        }
        // The reply is observed on the main thread because onGetLiveSetRecord touches views and
        // fragments.
        disposable = CoreManagerBase.getEntCore()
                .sendAsFlowable(MobileLiveProtocol.PQueryLiveSetRecordRsp.class, queryLiveSetRecordReq,
                        new TimeoutRetryPolicy(5 * 1000, 0, 0.5f, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            onGetLiveSetRecord(new DataListResult(response.result.intValue(), response.recordList));
                        }, (e) -> {
                            // Any error becomes result -1 with no data, which onGetLiveSetRecord
                            // handles by showing a toast and finishing.
                            onGetLiveSetRecord(new DataListResult(-1, null));
                        }
                );

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!sdkInitStatus.get()) {
            return;
        }
        setIntent(intent);
        initData();
    }


    /**
     * Returns 0 when the activity is not valid, which makes the swipe thresholds 0 and 100.
     */
    private int getScreenWidth() {
        if (!checkActivityValid())
            return 0;
        return DisplayUtils2.getScreenWidth(this);
    }

    /**
     * If the clear-screen state is on here, it is turned off and mHideSwipe remembers that
     * onDestroy must turn it off again.
     */
    public void configSwipeDetectorView() {
        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.setOnSwipeListener(this);
            TouchInterceptRelativeLayout channelTemplate = findViewById(R.id.channel_template);
            if (channelTemplate != null) {
                if (CoreManagerBase.getCore(ClearScreenService.class).getClearScreenSate()) {
                    mHideSwipe = true;
                    CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(false);
                }
                mSwipeDetectorView.setmTranslateView(channelTemplate);
            }
        }
    }

    private int mOrientation;

    /**
     * Sets the swipe limits for the current orientation. For example, a width of 1080 gives a
     * landscape threshold range of 108 to 1180. In portrait the bottom limit is the screen height
     * less the interactive expand height, and the top limit is a third of the program info height;
     * in landscape it is a quarter.
     */
    public void initSwipeDetectorView() {
        mSwipeDetectorView.setWorkingMode(2);
        mSwipeDetectorView.setMinimumLandScapeThreshold(this.getScreenWidth() / 10);
        mSwipeDetectorView.setMaximumLandScapeThreshold(this.getScreenWidth() + 100);
        int programInfoHeight = getResources().getDimensionPixelSize(R.dimen.basic_func_program_info_height);
        // Read once here and not updated later.
        mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeDetectorView.setBottomLimitSwipeHeight(DisplayUtils2.getScreenHeight(this));
            mSwipeDetectorView.setTopLimitSwipeHeight(programInfoHeight / 4);
        } else {
            int bottomHeight = DisplayUtils2.getScreenHeight(this) -
                    getResources().getDimensionPixelSize(R.dimen.basic_interactive_expand_height);
            mSwipeDetectorView.setBottomLimitSwipeHeight(bottomHeight);
            mSwipeDetectorView.setTopLimitSwipeHeight(programInfoHeight / 3);
        }
        configSwipeDetectorView();
    }

    @Override
    public void onSwipeStart(int swipeGravity) {
        if (swipeGravity == 1 || swipeGravity == 3) {
            TouchInterceptRelativeLayout content = findViewById(R.id.channel_template);
            if (content != null) {
                content.setInterceptTouch(false);
            }
        }
    }

    @Override
    public void onSwipeDistance(float distance) {
    }

    @Override
    public void onSwipeCanceled(int swipeGravity) {
    }

    @Override
    public void onSwipeFinished(int swipeGravity) {
    }

    @Override
    public void onPostSwipe(int mCurrentPosition) {
    }

    @Override
    public void onSwiping(float swipeLength, int offsetY) {
    }

    @Override
    public void setSwipeIntercetpTouch(boolean isTouch) {
        TouchInterceptRelativeLayout content = findViewById(R.id.channel_template);
        if (content != null) {
            content.setInterceptTouch(isTouch);
        }
    }

    @Override
    public void onSwipeLandScape(int landscapeIndex) {
        TouchInterceptRelativeLayout content = findViewById(R.id.channel_template);
        if (content != null) {
            content.setInterceptTouch(false);
            if (landscapeIndex == 0) {
                hideImgShowScreenElements();
                ismHideSwipe = false;
                CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(true);
            }
            if (landscapeIndex == 2) {
                ismHideSwipe = true;
                showImgShowScreenElements();
                CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(false);
            }
        }
    }

    private void showImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            imgShowScreenElements.setVisibility(View.VISIBLE);
        }
    }

    private void hideImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            imgShowScreenElements.setVisibility(View.GONE);
        }
    }

    @BusEvent(sync = true)
    public void onShowScreenElementsView(ShowScreenElementsEvent event) {
        TouchInterceptRelativeLayout contentView = findViewById(R.id.channel_template);
        if (contentView != null) {
            if (mSwipeDetectorView != null) {
                mSwipeDetectorView.setCurrentPosition(0);
            }
            float rawX = DisplayUtils2.getScreenWidth(this);
            ObjectAnimator trans = ObjectAnimator.ofFloat(contentView, "translationX", rawX, 0f);
            trans.setDuration(400L);
            trans.start();
            contentView.setInterceptTouch(false);
        }
        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.setCurrentPosition(-1);
        }
        ismHideSwipe = false;
    }

    @Override
    public void onClick(View v) {
        if (v == imgShowScreenElements) {
            CoreManagerBase.getCore(IBasicFunctionCore.class).showScreenElementsView();
            hideImgShowScreenElements();
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveVideoAreaClickEventArgs(ReplayStateEvent replayStateEvent) {
        onTouchPublicChat();
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveUpdateEventArgs(ReplayUrlChangedEvent args) {
        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.setEnableSwipe(true);
            mSwipeDetectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTouchPublicChat();
                }
            });
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveHideLoadingViewEventArgs(HideLoadingViewEvent event) {
        MLog.info(TAG, "[receiveHideLoadingViewEventArgs]");
        hideLodingView();
        if (mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class) != null) {
            mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class).updateProgressShowStatus(true);
        }
    }

    /**
     * Fades alpha from 1 to 0 over 500 ms and sets GONE only when the fade ends; nothing happens
     * if the layer is already GONE.
     */
    protected void hideLodingView() {
        if (mRlLoadLiveStreamLayout.getVisibility() != View.GONE) {
            animator = ObjectAnimator.ofFloat(mRlLoadLiveStreamLayout, "alpha", 1f, 0f);
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRlLoadLiveStreamLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveVideoAreaClickEventArgs(ReplayLoadEvent args) {
        clearCurrentTemplate();
    }

    @BusEvent(sync = true)
    public void onTouchPublicChat(ChatTouchReleaseEvent event) {
        onTouchPublicChat();
    }

    public void onTouchPublicChat() {
        // Does nothing while no template exists or while the screen elements are swiped away.
        if (mCurrentTemplate != null && !ismHideSwipe) {
            if (mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class) != null) {
                mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class).changProgressLayoutVisibility();
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "IPublicChatBroadcastClient:onTouchPublicChat ");
            }
        }
    }

    /**
     * Handles the reply of the record query. A non-zero result or an empty list shows a toast and
     * finishes. Otherwise it loads the background image, replaces the video fragment and
     * initialises the replay core from the first record.
     */
    public int onGetLiveSetRecord(DataListResult dataListResult) {
        int result = dataListResult.getResult();
        List<Map<String, String>> data = dataListResult.getData();
        MLog.info(TAG, "onGetLiveSetRecord result=" + result + " data=" + data);

        // When the activity is in the background the reply is dropped without finishing the
        // activity or adding a fragment.
        if (!isForeground()) {
            MLog.info(TAG, "onGetLiveSetRecord isForeground = false");
            return CLIENT_ERROR;
        }

        if (result != 0) {
            ToastUtil.showToast("网络不给力");
            finish();
            return SERVICE_ERROR;
        }

        if (data == null || data.size() <= 0) {
            ToastUtil.showToast("该视频已删除");
            finish();
            return VIDEO_DELETED;
        }

        String imgUrl = null;
        // The image URL from the intent wins; the first record's imageUrl is used only when the
        // intent has none.
        if (mImgUrl != null && mImgUrl.length() > 0) {
            imgUrl = mImgUrl;
        } else {
            imgUrl = data.get(0).get("imageUrl");
        }

        if (imgUrl != null && imgUrl.length() > 0 && ivBackground != null) {
            ImageLoader2.ImageRequestBuilder2.obtain(ivBackground, imgUrl).setTransform(new ImageTransformation(20.0f)).load();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        mVideoFragment = ReplayVideoFragment.newInstance(data, imgUrl, mReplayId);
        transaction.replace(R.id.basic_replay_video_component, mVideoFragment, "mobile_replay_video_component");
        // commitAllowingStateLoss avoids the exception a late reply would hit after the state is
        // saved. executePendingTransactions attaches the fragment before it becomes the proxy.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        if (mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class) != null) {
            mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class).setVideoPlayComponentProxy(mVideoFragment);
        }
        // add data check
        if (data.size() != 0 && data.get(0).containsKey("cid") && data.get(0).containsKey("sid")
                && data.get(0).containsKey("t_begin")) {
            long cid = Long.valueOf(data.get(0).get("cid"));
            long sid = Long.valueOf(data.get(0).get("sid"));
            long st = Long.valueOf(data.get(0).get("t_begin"));
            int flowFlag = 0;
            if (data.get(0).containsKey("flowflag"))
                flowFlag = Integer.valueOf(data.get(0).get("flowflag"));
            // For example, ex_viewer "3" and ex_record_viewer "4" give 7; if either key is missing
            // the count stays -1 and flowFlag defaults to 0.
            long actualViewCount = -1;
            if (data.get(0).containsKey("ex_viewer")
                    && data.get(0).containsKey("ex_record_viewer"))
                actualViewCount = Long.valueOf(data.get(0).get("ex_viewer")) +
                        Long.valueOf(data.get(0).get("ex_record_viewer"));
            CoreManagerBase.getCore(MobileLiveReplayCore.class).initReplayData(mReplayId, cid, sid, st, flowFlag, actualViewCount);
            CoreManagerBase.getCore(MobileLiveReplayCore.class).setReplayType(mReplayType);
        } else {
            CoreManagerBase.getCore(MobileLiveReplayCore.class).initReplayData(mReplayId, 0, 0, 0, 0, -1);

            CoreManagerBase.getCore(MobileLiveReplayCore.class).setReplayType(mReplayType);
        }
        return SUCCESS;
    }

    @Override
    public void onClickClose() {
        clearCurrentTemplate();
    }

    /**
     * Idempotent: the flag makes later calls from the close button, a ReplayLoadEvent or onDestroy
     * do nothing.
     */
    private void clearCurrentTemplate() {
        MLog.info(TAG, "clearCurrentTemplate, mCurrentTemplate is null:%b, mHasClearCurrentTemplate:%b", mCurrentTemplate == null, mHasClearCurrentTemplate);
        if (mCurrentTemplate != null && !mHasClearCurrentTemplate) {
            mCurrentTemplate.clear();
            mHasClearCurrentTemplate = true;
        }
    }


    @Override
    protected void onStop() {
        if (mRlLoadLiveStreamLayout != null) {
            setupGradientBackground();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHideSwipe) {
            mHideSwipe = false;
            CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(false);
        }
        clearCurrentTemplate();
        if (disposable != null) {
            disposable.dispose();
        }
        // Start and end times are sent in whole seconds; for example, 90500 ms becomes "90".
        if (this.mIhiidoWatchReplayStartTime > 0 && System.currentTimeMillis() > mIhiidoWatchReplayStartTime) {
            if (CoreManagerBase.getCore(StatisticReporter2.class) != null) {
                Property property = new Property();
                property.putString("key1", mReplayId);
                property.putString("key2", "" + this.mIhiidoWatchReplayStartTime / 1000);
                property.putString("key3", "" + System.currentTimeMillis() / 1000);
                // key4 is added only when the intent carries the path extra.
                if (getIntent().hasExtra("to_mobile_live_replay_path")) {
                    property.putString("key4", "" + getIntent().getIntExtra("to_mobile_live_replay_path", 0));
                }
                property.putString("key5", String.valueOf(mUid));
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50403", "0001", property);
            }
        }
        mCurrentTemplate = null;

        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.onDestroyView();
            mSwipeDetectorView = null;
        }
    }

    private EventBinder mMobileLiveReplayActivitySniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mMobileLiveReplayActivitySniperEventBinder == null) {
            mMobileLiveReplayActivitySniperEventBinder = new MobileLiveReplayActivity$$EventBinder();
        }
        mMobileLiveReplayActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mMobileLiveReplayActivitySniperEventBinder != null) {
            mMobileLiveReplayActivitySniperEventBinder.unBindEvent();
        }
    }
}
