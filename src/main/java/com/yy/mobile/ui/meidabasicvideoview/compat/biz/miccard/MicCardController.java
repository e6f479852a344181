/*
 * Controls an overlay on the audience video view that shows a mic card image, a fallback image and
 * a no-network notice when there is no video. The constructor finds the views, binds bus events
 * through the generated binder and registers as a play-status listener; release undoes these and
 * cancels any pending show. Show requests from the no-video and no-live states go through
 * tryToShowMicCard. It waits on the main thread, and a newer request or the start of playback can
 * cancel it. mIsOrientationVertical decides which URL and layout the image uses, and
 * mIsMicCardShowing records whether the root is shown.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.RecommendListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.LeaveChannelClearEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.plugin.main.events.MicCardUrlEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.PlayStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.media.LiveConfigProvider;
import com.garvato.core.media.LiveConfigType;
import com.garvato.core.utils.IConnectivityCore;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MicCardController implements EventCompat, VideoPlayStatusListener {

    private static final String TAG = "MicCardController";

    private View mMicCardRootView;

    protected TextView mTvNetwork;
    private RecycleImageView mIvMicCard;
    /**
     * Chooses between the portrait and landscape mic card URLs and layout sizes. It starts true
     * and changes only through onOrientationChange.
     */
    private boolean mIsOrientationVertical = true;
    private Context mContext;
    /**
     * True between showRootView and hideRootView; onOrientationChange reloads the image only while
     * this is set.
     */
    private boolean mIsMicCardShowing;

    protected MediaVideoViewHost mediaVideoBasicCore;

    public MicCardController(View parent) {
        MLog.info(TAG, "MicCardController: init");
        this.mContext = parent.getContext();
        this.mediaVideoBasicCore = CoreManagerBase.getCore(MediaVideoViewHost.class);
        initViews(parent);
        onEventBind();

        // Connectivity events report only transitions, so an offline state at creation is shown
        // here directly. Only the notice is made visible; the root view's visibility is left
        // unchanged.
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        PlayStatusManager.getInstance().addVideoPlayStatusListener(this);
    }

    public void release() {
        MLog.info(TAG, "release called");
        mContext = null;
        onEventUnBind();
        PlayStatusManager.getInstance().removeVideoPlayStatusListener(this);
        // Cancels a delayed show that is still pending, so its timer cannot update the views after
        // release.
        RxUtils.dispose(mNoLiveShowMicDisposable);
    }

    protected void initViews(View parent) {
        mMicCardRootView = parent.findViewById(R.id.layout_audience_video_mic_card_root);
        mIvMicCard = mMicCardRootView.findViewById(R.id.iv_mic_card);
        mTvNetwork = mMicCardRootView.findViewById(R.id.iv_mic_network);
        // Runs during construction, so a no-live state that exists at creation schedules a show
        // with zero delay.
        showMicCardIfNoVideo();
    }


    @BusEvent
    public void onVideoAudioModeSwitch(VideoEnableEvent event) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: event = [" + event + "]");

        // Enabling video hides the overlay. Audio-only loads the mic card and shows the root at
        // once, with no delay and no LianMai or channel-mode check.
        if (event.isVideoEnable) {
            onSwitchToVideoMode();
        } else {
            onSwitchToAudioMode();
        }
    }

    private void onSwitchToVideoMode() {
        MLog.info(TAG, "onSwitchToVideoMode called");
        hideRootView();
    }

    private void onSwitchToAudioMode() {
        MLog.info(TAG, "onSwitchToAudioMode called");
        loadMicCardImage();
        showRootView();
    }

    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previousState = event.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = event.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState = " + previousState + ", currentState = " + currentState);
        // Only changes into or out of NetworkUnavailable act. A change between two available
        // states matches neither branch and leaves the overlay as it is.
        if (previousState != IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            // 从有网到无网 显示无网络提示
            onNetworkNotAvailable();
        } else if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            // 从无网到有网 隐藏网络提示
            onNetworkAvailable();
        }
    }

    private void onNetworkNotAvailable() {
        MLog.info(TAG, "onNetworkNotAvailable called");
        mTvNetwork.setVisibility(View.VISIBLE);
        showRootView();
    }

    private void onNetworkAvailable() {
        MLog.info(TAG, "onNetworkAvailable called");
        mTvNetwork.setVisibility(View.GONE);
        // Regaining the network hides the whole root view, even if it was showing the mic card for
        // audio mode or for missing video.
        hideRootView();
    }

    @BusEvent
    public void onLeaveChannelClear(LeaveChannelClearEvent eventArgs) {
        MLog.info(TAG, "onLeaveChannelClear called with: eventArgs = [" + eventArgs + "]");
        hideRootView();
    }


    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamNotify:");

        // Waits NO_VIDEO_TIME_DELAY (5000 ms) before showing. If playback reaches LOADING or
        // PLAYING within that time, the pending show is cancelled.
        tryToShowMicCard(NO_VIDEO_TIME_DELAY);
    }

    private static final int NO_LIVE_DELAY = 0;
    private static final int NO_VIDEO_TIME_DELAY = 5000;
    /**
     * Holds the single pending delayed show. Each new request disposes the previous one, so only
     * the latest request's timer can fire.
     */
    private Disposable mNoLiveShowMicDisposable;

    private void tryToShowMicCard(long delay) {
        // While the live type is LianMai, no show is scheduled and any pending one is left
        // untouched.
        if (CoreManagerBase.getCore(LiveConfigProvider.class).getLiveType() == LiveConfigType.LianMai) {
            MLog.info(TAG, "me as link user, ignore show mic card");
            return;
        }
        MLog.info(TAG, "tryToShowMicCard called with delay: %d", delay);
        // Example: a no-video request at t=0 followed by a no-live request at t=2 s fires once, at
        // about t=2 s, not at t=5 s.
        RxUtils.dispose(mNoLiveShowMicDisposable);
        mNoLiveShowMicDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                        MLog.debug(TAG, "tryToShowMicCard delay accept");
                        // Marks the finished one-shot timer as disposed, so onPlayStatusChanged's
                        // isDisposed check treats nothing as pending.
                        RxUtils.dispose(mNoLiveShowMicDisposable);
                        setNoVideoStreamInfo();
                    }
                }, RxUtils.errorConsumer("tryToShowMicCard"));
    }

    private void setNoVideoStreamInfo() {
        // The image is chosen first: the current orientation's mic card URL if it is non-empty,
        // otherwise the built-in no-video drawable.
        if (hasMicCardUrl()) {
            MLog.info(TAG, "setNoVideoStreamInfo, show mic card");
            loadMicCardImage();
        } else {
            MLog.info(TAG, "setNoVideoStreamInfo, show no video image");
            loadNoVideoImage();
        }

        // In a free-mode channel the image is loaded but the root view is not made visible here.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            return;
        }
        showRootView();
    }


    @BusEvent
    public void hasVideoStreamNotify(HasVideoStreamEvent event) {
        MLog.info(TAG, "hasVideoStreamNotify called with: event = [" + event + "]");
        hideRootView();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void showContentRecommendComponent(RecommendListEvent busEventArgs) {
        MLog.info(TAG, "showContentRecommendComponent called with: busEventArgs = [" + busEventArgs + "]");
        // Hides only the image view; the root view and mIsMicCardShowing stay unchanged.
        mIvMicCard.setVisibility(View.GONE);
    }

    public void onOrientationChange(boolean isVerticalNow) {
        this.mIsOrientationVertical = isVerticalNow;
        // Reloads so the URL and layout for the new orientation apply at once. While hidden, the
        // next load picks them up.
        if (mIsMicCardShowing) {
            loadMicCardImage();
        }
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo info, VideoPlayStatus videoStatus) {
        // Loading or playing cancels any pending delayed show and hides the overlay; other
        // statuses change nothing.
        if (videoStatus == VideoPlayStatus.LOADING || videoStatus == VideoPlayStatus.PLAYING) {
            if (mNoLiveShowMicDisposable != null && !mNoLiveShowMicDisposable.isDisposed()) {
                mNoLiveShowMicDisposable.dispose();
            }
            MLog.info(TAG, "onPlayStatusChanged called， VideoPlayStatus.LOADING");
            hideRootView();
        }
    }


    @BusEvent
    public void onMicCardChange(MicCardUrlEvent eventArgs) {
        MLog.info(TAG, "onMicCardChange called with: eventArgs = [" + eventArgs + "]");
        // A URL change reschedules a show with zero delay only in the no-live state. Otherwise the
        // new URL is read on the next load.
        showMicCardIfNoVideo();
    }

    private void showMicCardIfNoVideo() {
        if (NoLiveManager.getInstance().isCurrentNoLive()) {
            MLog.info(TAG, "current is no live, show mic card");
            tryToShowMicCard(NO_LIVE_DELAY);
        }
    }

    private void loadNoVideoImage() {
        MLog.info(TAG, "loadNoVideoImage called");
        // Uses the overridable getMicCardResId drawable and keeps the image's current layout
        // params and scale type.
        mIvMicCard.setImageResource(getMicCardResId());
        mIvMicCard.setVisibility(View.VISIBLE);
    }

    protected int getMicCardResId() {
        return R.drawable.basic_mediavideo_iv_mic_card;
    }

    private void loadMicCardImage() {
        // The image is made visible before its source is chosen. The host's scale type is applied
        // only when non-null; otherwise the previous one stays.
        mIvMicCard.setVisibility(View.VISIBLE);
        String mcCardUrl = getMicCardUrl();
        ImageView.ScaleType scaleType = mediaVideoBasicCore.getMicCardScaleType();
        MLog.info(TAG, "loadMicCardImage called, url: %s, scaleType: %s", mcCardUrl, scaleType);
        if (scaleType != null) {
            mIvMicCard.setScaleType(scaleType);
        }
        // There are three outcomes. A URL loads into a sized, horizontally centred frame. With no
        // URL in the no-live state, the no-video image is used. Otherwise the novideo drawable is
        // centred at its own size.
        if (hasMicCardUrl()) {
            mIvMicCard.setLayoutParams(getHasMicCardUrlLayoutParams());
            ImageLoader2.loadImage(mIvMicCard, mcCardUrl);
        } else {
            if (NoLiveManager.getInstance().isCurrentNoLive()) {
                loadNoVideoImage();
            } else {
                mIvMicCard.setLayoutParams(getNoMicCardUrlLayoutParams());
                mIvMicCard.setImageResource(R.drawable.basic_mediavideo_novideo_iv_mic_card);
            }
        }
    }

    public void showRootView() {
        MLog.info(TAG, "showRootView called");
        mIsMicCardShowing = true;
        mMicCardRootView.setVisibility(View.VISIBLE);
        // The background comes from the overridable getRootViewBgResId and is reapplied on every
        // show.
        mMicCardRootView.setBackgroundResource(getRootViewBgResId());
    }


    protected int getRootViewBgResId() {
        return R.drawable.mediavideo_basic_bg_horizontal;
    }

    public void hideRootView() {
        MLog.info(TAG, "hideRootView called");
        mIsMicCardShowing = false;
        // Unlike showRootView, this tolerates a null root view.
        if (mMicCardRootView != null) {
            mMicCardRootView.setVisibility(View.GONE);
        }
    }

    private RelativeLayout.LayoutParams getHasMicCardUrlLayoutParams() {
        int width;
        int height;
        // In portrait the frame is the full screen width at 4:3, 80 dp from the top; for example,
        // 1080 px wide gives a height of 810 px. In landscape it is the screen width minus 160 dp
        // by the full screen height, with no top margin.
        if (mIsOrientationVertical) {
            width = DisplayUtils2.getScreenWidth(mContext);
            height = (int) (width * 0.75f);
        } else {
            width = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(160, mContext));
            height = DisplayUtils2.getScreenHeight(mContext);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.topMargin = mIsOrientationVertical ? (int) DisplayUtils2.convertDpToPixel(80, mContext) : 0;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams getNoMicCardUrlLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return layoutParams;
    }

    private boolean hasMicCardUrl() {
        // True when CollectionUtils.empty reports the current orientation's URL as non-empty.
        return !CollectionUtils.empty(getMicCardUrl());
    }

    private String getMicCardUrl() {
        // Reads from the host on each call, so a URL changed in the host takes effect on the next
        // load.
        return mIsOrientationVertical ? mediaVideoBasicCore.getMcCardUrlPortrait() : mediaVideoBasicCore.getMcCardUrlLandscape();
    }

    //onEventBind start
    private EventBinder mMicCardControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused, so unbinding and binding again use the same
        // object.
        if (mMicCardControllerSniperEventBinder == null) {
            mMicCardControllerSniperEventBinder = new MicCardController$$EventBinder();
        }
        mMicCardControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mMicCardControllerSniperEventBinder != null) {
            mMicCardControllerSniperEventBinder.unBindEvent();
        }
    }
    //onEventBind end
}
