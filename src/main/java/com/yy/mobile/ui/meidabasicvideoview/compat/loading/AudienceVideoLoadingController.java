/*
 * Drives the loading overlay of the audience video view. The constructor finds the views, decides
 * whether to show loading at once, joins the head of the play-status listeners and binds bus
 * events; release undoes these steps. Loading is shown on a LOADING status, on a stop, on a
 * no-video-stream event and at startup. It is hidden on PLAYING, on the first frame, on a
 * recommend-list event, or when a 5-second timer fires. The timer is either the posted hideLoading
 * Runnable or the Rx timer in mNoLiveLoadingDisposable. showLoading and hideLoading share
 * mIsYYLoadingStart, so the loading effect is started or stopped once per change of state.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.RecommendListEvent;
import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.PlayStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.media.LiveConfigProvider;
import com.garvato.core.media.LiveConfigType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * 观众视频视图: loading页面控制器
 */
public class AudienceVideoLoadingController implements EventCompat, VideoPlayStatusListener {
    private static final String TAG = "AudienceVideoLoadingController";

    protected View mRootView;
    protected View mLoadingRootView;
    protected ImageView mIvYYLoading;
    protected TextView mTvCodeRateChanging;
    /**
     * Guards startYYLoading and stopYYLoading so the effect is started or stopped at most once,
     * however often show or hide repeat.
     */
    protected boolean mIsYYLoadingStart = false;
    /**
     * A single shared instance, so showLoading and release can cancel a pending delayed hide with
     * removeCallbacks.
     */
    protected Runnable hideLoading = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };
    protected String loadingSnapshot;
    protected boolean isLeaving = false;
    protected RotateCircleProgressBar progressBar = null;
    public AudienceLoadingEffect mLoadingEffect = ServiceLocator.of(AudienceLoadingEffect.class);
    protected Drawable loadingDrawable;
    /**
     * Rx timer from onNoVideoStreamNotify; it is disposed on a LOADING status and on release, so
     * its pending hide does not fire.
     */
    protected Disposable mNoLiveLoadingDisposable;

    private EventBinder mAudienceVideoLoadingControllerSniperEventBinder;

    /**
     * Views are found before the play-status listener is added, because status callbacks use
     * mLoadingRootView.
     */
    public AudienceVideoLoadingController(View rootView) {
        this.mRootView = rootView;
        initViews();
        PlayStatusManager.getInstance().addVideoPlayStatusListenerToHead(this);
        onEventBind();
    }

    public AudienceVideoLoadingController(View rootView, String loadingSnapshot) {
        this.mRootView = rootView;
        this.loadingSnapshot = loadingSnapshot;
        initViews();
        PlayStatusManager.getInstance().addVideoPlayStatusListenerToHead(this);
        onEventBind();
    }

    /**
     * Undoes the constructor: unbinds bus events, leaves the play-status listeners, cancels the
     * no-stream timer and any delayed hide.
     */
    public void release() {
        this.mRootView = null;
        onEventUnBind();
        PlayStatusManager.getInstance().removeVideoPlayStatusListener(this);
        if (mNoLiveLoadingDisposable != null && !mNoLiveLoadingDisposable.isDisposed()) {
            mNoLiveLoadingDisposable.dispose();
        }
        mLoadingRootView.removeCallbacks(hideLoading);
        loadingDrawable = null;
    }

    /**
     * Takes effect on the next start or stop of the effect, which receives the snapshot on each
     * call; a running loading is not restarted.
     */
    public void updateSnapshot(@Nullable String loadingSnapshot) {
        this.loadingSnapshot = loadingSnapshot;
    }

    public void updateLoadingDrawable(@Nullable Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    /**
     * initLoadingImageView runs after mIvYYLoading is found, so an override can configure it.
     */
    private void initViews() {
        mLoadingRootView = mRootView.findViewById(R.id.ll_audience_video_loading_root);
        mIvYYLoading = mRootView.findViewById(R.id.iv_audience_video_loading);
        initLoadingImageView();
        mTvCodeRateChanging = mRootView.findViewById(R.id.tv_video_code_rate_changing);
        showLoadingAtInitIfNeeded();
    }

    private void showLoadingAtInitIfNeeded() {
        boolean isVideoEnable = VideoEnableManager.getInstance().isVideoEnable();
        boolean isMeAsLinkUser = isMeAsLinkUser();
        boolean isCureentNoLive = NoLiveManager.getInstance().isCurrentNoLive();
        boolean isChannelMicMode = isChannelMicMode();

        MLog.info(TAG, "showLoadingAtInitIfNeeded：isVideoEnable=%s, isMeAsLinkUser=%s, " +
                        "isCureentNoLive=%s, isChannelMicMode=%s",
                isVideoEnable, isMeAsLinkUser, isCureentNoLive, isChannelMicMode);
        // All four must hold; for example, video disabled or a non-MicQueue channel hides loading
        // instead. When loading is shown, it auto-hides after 5000 ms unless a later showLoading
        // cancels that.
        if (isVideoEnable && !isMeAsLinkUser && !isCureentNoLive && isChannelMicMode) {
            showLoading();
            mLoadingRootView.postDelayed(hideLoading, 5000);
        } else {
            hideLoading();
        }
    }

    private boolean isMeAsLinkUser() {
        return CoreManagerBase.getCore(LiveConfigProvider.class).getLiveType() == LiveConfigType.LianMai;
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus playStatus) {
        MLog.info(TAG, "onPlayStatusChanged, playStatus: %s, playInfo: %s", playStatus, playInfo);
        // A new LOADING first disposes the no-stream timer, so its 5-second hide cannot end this
        // loading early; a link user then gets no loading.
        if (playStatus == VideoPlayStatus.LOADING) {
            if (mNoLiveLoadingDisposable != null && !mNoLiveLoadingDisposable.isDisposed()) {
                mNoLiveLoadingDisposable.dispose();
            }
            if (isMeAsLinkUser()) {
                MLog.info(TAG, "on play loading, isMeAsLinkUser, do nothing");
                return;
            }
            showLoading();
        } else if (playStatus == VideoPlayStatus.PLAYING) {
            hideLoading();
        } else if (playStatus == VideoPlayStatus.STOP) {
            onVideoPlayStop(playInfo);
        }
    }

    protected void onVideoPlayStop(VideoPlayInfo playInfo) {
        // 第二麦播放STOP时不显示loading
        if (playInfo.micPos == 1 && playInfo.mixLayout) {
            MLog.info(TAG, "on play stop, is second mic, do nothing!");
            return;
        }
        showLoading();
        mLoadingRootView.postDelayed(hideLoading, 5000);
    }

    @BusEvent(busName = "FlowRxBus", busType = 1, sync = true)
    public void onFirstFrameSee(FirstFrameEvent event) {
        // The event may come off the main thread; hiding changes views, so in that case it is
        // posted to mLoadingRootView's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideLoading();
        } else {
            mLoadingRootView.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    // 无视频流时显示loading，5秒后自动隐藏
    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamNotify called");
        // Outside MicQueue_Mode the event is ignored and no timer starts.
        if (!isChannelMicMode()) {
            return;
        }
        showLoading();
        // The earlier timer is disposed, so repeated events restart the 5-second window; for
        // example, events at 0 s and 3 s hide at 8 s.
        RxUtils.dispose(mNoLiveLoadingDisposable);
        mNoLiveLoadingDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                MLog.debug(TAG, "onNoVideoStreamNotify: accept");
                // Hides only while the timer is still active, then disposes it so later checks see
                // it as finished.
                if (mNoLiveLoadingDisposable != null && !mNoLiveLoadingDisposable.isDisposed()) {
                    hideLoading();
                    mNoLiveLoadingDisposable.dispose();
                }
            }
        }, RxUtils.errorConsumer(TAG));
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPreLeaveChannel(ToggleStateEvent event) {
        // Only records the state; the overlay is not changed here.
        isLeaving = true;
    }

    @BusEvent(
            busName = "plugin_pluginunionlive",
            busType = 1,
            sync = true)
    public void showContentRecommendComponent(RecommendListEvent busEventArgs) {
        MLog.info(TAG, "showContentRecommendComponent called with: busEventArgs = [" + busEventArgs + "]");
        hideLoading();
    }

    protected void hideLoading() {
        MLog.info(TAG, "hideLoading called");
        // Repeated calls only set GONE again; the effect stops once because stopYYLoading checks
        // mIsYYLoadingStart.
        mLoadingRootView.setVisibility(View.GONE);
        stopYYLoading();
        if (progressBar != null) {
            progressBar.stopRotate();
        }
    }

    protected void showLoading() {
        MLog.info(TAG, "showLoading called");
        // Any pending delayed hide is cancelled first, so a hide scheduled by an earlier show
        // cannot close this loading; callers that want an auto-hide post it after this call.
        mLoadingRootView.removeCallbacks(hideLoading);
        mLoadingRootView.setVisibility(View.VISIBLE);
        startYYLoading();
        if (progressBar != null) {
            progressBar.startRotate();
        }
    }

    private void stopYYLoading() {
        if (!mIsYYLoadingStart) {
            return;
        }
        MLog.info(TAG, "stopYYLoading called");
        mLoadingEffect.stopLoading(mLoadingRootView, mIvYYLoading, loadingSnapshot);
        mIsYYLoadingStart = false;
    }

    private void startYYLoading() {
        if (mIsYYLoadingStart) {
            return;
        }
        MLog.info(TAG, "startYYLoading called");
        // loadingSnapshot and loadingDrawable are read at start time, so later updates wait for
        // the next start.
        mLoadingEffect.startLoading(mLoadingRootView, mIvYYLoading, loadingSnapshot, loadingDrawable);
        mIsYYLoadingStart = true;
    }

    private boolean isChannelMicMode() {
        ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        ChannelInfo.ChannelMode channelMode = null;
        if (channelInfo != null) {
            channelMode = channelInfo.channelMode;
        }
        MLog.info(TAG, "isChannelMicMode: mode:%s", channelMode);
        // Missing channel info counts as not mic mode.
        return channelInfo != null &&
                ChannelInfo.ChannelMode.MicQueue_Mode.equals(channelMode);
    }

    /**
     * 初始化loadingImageView
     */
    protected void initLoadingImageView() {

    }

    @Override
    public void onEventBind() {
        // Created once and reused, so binding again after onEventUnBind uses the same binder.
        if (mAudienceVideoLoadingControllerSniperEventBinder == null) {
            mAudienceVideoLoadingControllerSniperEventBinder = new AudienceVideoLoadingController$$EventBinder();
        }
        mAudienceVideoLoadingControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind was never called.
        if (mAudienceVideoLoadingControllerSniperEventBinder != null) {
            mAudienceVideoLoadingControllerSniperEventBinder.unBindEvent();
        }
    }

}
