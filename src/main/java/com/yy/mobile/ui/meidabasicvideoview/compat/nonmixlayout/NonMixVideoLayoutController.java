/*
 * Turns per-mic video size info into layout params and view sites for two audience video views.
 * Size info arrives through onVideoSizeChanged, registered with StreamLineListenerRelay, and
 * stream-count changes arrive through the event binder. These handlers and switchOrientation all
 * fill in count, orientation and screen size, then call refreshLayout. refreshLayout drops info
 * for mics without a stream uid, picks a parser per mic, applies each rect to its view and posts
 * the resulting sites. The constructor registers both listeners, and release removes them.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.videosize.listener.StreamLineListenerRelay;
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.util.Iterator;
import java.util.List;

/**
 * 非混合流视频布局控制器，负责将视频大小类型信息转换为实际的view布局参数
 *
 */
public class NonMixVideoLayoutController implements EventCompat, VideoSizeListener {
    private static final String TAG = "NonMixVideoLayoutController";
    // 基础参数
    private Context mContext;
    /**
     * Expected to be Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, and also
     * overwritten by updateVideoSizeInfo.
     */
    private int orientation;
    /**
     * Last known stream count, compared against each count event to detect a removal.
     */
    private int streamCount;
    /**
     * firstVideoView shows mic 0 and secondVideoView shows mic 1, matching firstVideoSizeInfo and
     * secondVideoSizeInfo.
     */
    private AudienceVideoView firstVideoView;
    private AudienceVideoView secondVideoView;
    // 视频布局数据
    private VideoSizeInfo firstVideoSizeInfo;
    /**
     * Latest info for mic 1, as firstVideoSizeInfo is for mic 0. Both are set only by
     * updateVideoSizeInfo and nulled by refreshVideoSizeInfo when that mic has no stream uid.
     */
    private VideoSizeInfo secondVideoSizeInfo;

    // 所有支持的布局parser，按优先级遍历
    private List<VideoViewParser> layoutParsers;

    /**
     * mContext is read from firstVideoView, so that view must not be null. The relay listener and
     * event binding are registered only after every field is assigned.
     */
    public NonMixVideoLayoutController(int orientation, AudienceVideoView firstVideoView, AudienceVideoView secondVideoView,
            List<VideoViewParser> layoutParsers) {
        MLog.info(TAG, "NonMixVideoLayoutController constructor called with: currentOrientation = "
                + "[" + orientation + "]");
        //------- 初始化布局参数
        this.orientation = orientation;
        // Seeded from the manager so the first count event is compared with the real count instead
        // of zero.
        this.streamCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        this.firstVideoView = firstVideoView;
        this.secondVideoView = secondVideoView;
        this.mContext = firstVideoView.getContext();
        this.layoutParsers = layoutParsers;

        StreamLineListenerRelay.getInstance().addListener(this);
        onEventBind();
    }

    /**
     * 切换竖屏或横屏时触发
     */
    public void switchOrientation(int orientation) {
        MLog.info(TAG, "switchOrientation called with: orientation = " + "[" + orientation + "]");
        requireValidOrientation(orientation);
        this.orientation = orientation;
        //---- 按新方向重新补全视频信息并刷新布局
        updateVideoSizeInfo(firstVideoSizeInfo, this.orientation);
        updateVideoSizeInfo(secondVideoSizeInfo, this.orientation);
        refreshLayout();
    }

    /**
     * 收到麦上的视频类型信息后的处理
     *
     * @param info 麦上信息，包括麦上的视频大小，视频模式等
     */
    @Override
    public void onVideoSizeChanged(VideoSizeInfo info) {
        MLog.info(TAG, "onVideoSizeChanged called with: info = " + "[" + info + "]");
        //-----记录并补全视频信息
        updateVideoSizeInfo(info, this.orientation);
        refreshLayout();
    }

    /**
     * 麦上流数量变化时的处理，流减少时刷新布局
     *
     * @param event 流增减事件
     */
    @BusEvent
    public void onVideoStreamCountChange(VideoStreamListSizeChangeEvent event) {
        int lastStreamCount = streamCount;
        this.streamCount = event.videoStreamListSize;
        // Example: a count going from 2 to 1 gives true and refreshes the layout, while 1 to 2
        // only records the new count.
        boolean isStreamRemove = streamCount < lastStreamCount;

        MLog.info(TAG, "onVideoStreamCountChange called with: event = " + "[" + event
                + "], isStreamRemove: %b", isStreamRemove);
        //----- 麦上流数减少时需要刷新布局
        if (isStreamRemove) {
            refreshLayout();
        }
    }

    /**
     * 执行资源释放
     */
    public void release() {
        // Undoes both registrations made in the constructor.
        StreamLineListenerRelay.getInstance().removeListener(this);
        onEventUnBind();
    }

    /**
     * 根据传入的VideoSizeInfo查找所适用的布局parser
     *
     * @param info VideoSizeInfo
     */
    @NonNull
    private LayoutInfo findParser(VideoSizeInfo info) {
        // Returns a LayoutInfo with both fields null when info is null or no parser intercepts it.
        // The view update and the site post then skip that mic.
        LayoutInfo first = new LayoutInfo();
        if (info == null) {
            return first;
        }
        VideoViewParser parser = null;
        // The first parser that intercepts wins, so list order is priority order.
        for (VideoViewParser parserItem : layoutParsers) {
            boolean intercept = parserItem.intercept(info);
            if (intercept) {
                parser = parserItem;
                break;
            }
        }
        if (parser == null) {
            MLog.error(TAG, "=Bug=findParser, parser not found, video layout might not display right!!!!" +
                    ", sizeInfo: %s", info);
        } else {
            MLog.info(TAG, "findParser success, parser: ======%s======, info = " + "[" + info + "]",
                    parser.getLogTag());
            VideoViewRect videoViewRect = parser.calculateVideoViewRect(mContext, info);
            List<VideoViewSite> viewSites = parser.calculateMediaVideoViewSiteCompat(mContext, info);
            first.videoRect = videoViewRect;
            // Only the first calculated site is used, and an empty list leaves viewSite null.
            first.viewSite = viewSites.size() > 0 ? viewSites.get(0) : null;
        }
        return first;
    }

    /**
     * Accepts only portrait or landscape, and leaves any other value to
     * ExceptionUtil.throwOrWriteLog.
     */
    private void requireValidOrientation(int orientation) {
        boolean validOrientation = orientation == Configuration.ORIENTATION_PORTRAIT
                || orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!validOrientation) {
            ExceptionUtil.throwOrWriteLog(TAG, "invalid orientation: " + orientation);
        }
    }

    /**
     * 更新视频信息，包括视频本身信息和父容器信息
     *
     * @param videoSizeInfo 视频信息
     * @param orientation 手机横竖屏方向
     */
    private void updateVideoSizeInfo(VideoSizeInfo videoSizeInfo, int orientation) {
        if (videoSizeInfo == null) {
            return;
        }

        // Selects the slot by micNo. The same object is stored, so later field writes also change
        // the stored info.
        if (videoSizeInfo.micNo == 0) {
            firstVideoSizeInfo = videoSizeInfo;
        } else if (videoSizeInfo.micNo == 1){
            secondVideoSizeInfo = videoSizeInfo;
        } else {
            MLog.error(TAG, "updateVideoSizeInfo, illegal mic no, videoSizeInfo: %s", videoSizeInfo);
        }


        MLog.info(TAG, "updateVideoSizeInfo called before: %s, orientation: %d", videoSizeInfo, orientation);
        // Also overwrites the controller's orientation. Every caller in this class passes
        // this.orientation, the already-updated value.
        this.orientation = orientation;
        //---- 视频数量与方向补全
        videoSizeInfo.videoCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        videoSizeInfo.isVerticalOrientation = orientation == Configuration.ORIENTATION_PORTRAIT;
        //---- 补全父容器宽高
        videoSizeInfo.parentHeight = DisplayUtils2.getScreenHeight(mContext);
        videoSizeInfo.parentWidth = DisplayUtils2.getScreenWidth(mContext);
        MLog.info(TAG, "updateVideoSizeInfo called after: %s", videoSizeInfo);
    }

    /**
     * refreshLayout can run from a count event without passing through updateVideoSizeInfo, so
     * both stored infos get the current count here.
     */
    private void syncVideoCount() {
        int videoCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        if (firstVideoSizeInfo != null) {
            firstVideoSizeInfo.videoCount = videoCount;
        }
        if (secondVideoSizeInfo != null) {
            secondVideoSizeInfo.videoCount = videoCount;
        }
    }

    /**
     * 根据videoSizeInfo重新刷新视频布局
     */
    private void refreshLayout() {
        MLog.info(TAG, "refreshLayout called,"
                +" first mic video size: %s,"
                +" second mic video size: %s",
                firstVideoSizeInfo,
                secondVideoSizeInfo);

        // Clearing infos for absent mics comes first, so findParser returns an empty LayoutInfo
        // for them and their views are left alone.
        refreshVideoSizeInfo();
        syncVideoCount();
        LayoutInfo first = findParser(firstVideoSizeInfo);
        LayoutInfo second = findParser(secondVideoSizeInfo);

        // A null rect makes the call return early, so that view keeps its previous params and
        // visibility.
        innerUpdateVideoLayoutParams(first.videoRect, firstVideoView);
        innerUpdateVideoLayoutParams(second.videoRect, secondVideoView);
        updateVideoViewSite(first, second);
    }

    private void refreshVideoSizeInfo() {
        // A uid of zero or below is treated as no stream on that mic.
        long firstMicUid = StreamCompatManager.getInstance().getFirstVideoStreamUid();
        long secondMicUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
        MLog.info(TAG, "refreshVideoSizeInfo called, firstMicUid: %d, secondMicUid: %d", firstMicUid,
                secondMicUid);
        if (firstMicUid <= 0) {
            firstVideoSizeInfo = null;
        }
        if (secondMicUid <= 0) {
            secondVideoSizeInfo = null;
        }
    }

    /**
     * Only non-null sites are written to the event and pushed to MediaVideoViewHost or
     * AuxiliaryVideoViewHolder. The event is still posted when both sites are null.
     */
    private void updateVideoViewSite(LayoutInfo first, LayoutInfo second) {
        MLog.info(TAG, "updateVideoViewSite called with: "
                +"firstLayout = ["
                + first + "], "
                + "secondLayout = ["
                + second + "]");
        MediaVideoViewSiteChangeEvent event = new MediaVideoViewSiteChangeEvent();
        VideoViewSite firstSite = first.viewSite;
        VideoViewSite secondSite = second.viewSite;
        boolean firstNonNull = firstSite != null;
        boolean secondNonNull = secondSite != null;
        if (firstNonNull) {
            event.firstMicVideoViewSite = firstSite;
            CoreManager.getCore(MediaVideoViewHost.class).setFirstVideoViewFrame(firstSite);
        }
        if (secondNonNull) {
            event.secondMicVideoViewSite = secondSite;
            CoreManager.getCore(AuxiliaryVideoViewHolder.class).setAuxiliaryVideoViewFrame(secondSite);
        }
        EventBus.getDefault().post(event);
    }

    private void innerUpdateVideoLayoutParams(VideoViewRect videoViewLayoutParams,
            AudienceVideoView videoView) {
        if (null == videoViewLayoutParams) {
            return;
        }
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        MarginLayoutParams params;
        // Existing MarginLayoutParams are modified in place. Other params are wrapped in new
        // MarginLayoutParams copied from them.
        if (lp instanceof MarginLayoutParams) {
            params = (MarginLayoutParams) lp;
        } else {
            params = new MarginLayoutParams(lp);
        }

        params.leftMargin = videoViewLayoutParams.left;
        params.topMargin = videoViewLayoutParams.top;
        params.width = videoViewLayoutParams.width;
        params.height = videoViewLayoutParams.height;
        // The view is made visible whenever a rect is applied, which reveals a view that was
        // hidden earlier.
        videoView.setVisibility(View.VISIBLE);
        videoView.setLayoutParams(params);
        videoView.setScaleMode(videoViewLayoutParams.scaleMode);

        MLog.info(TAG, "innerUpdateLayoutParams called with: videoViewLayoutParams = " + "[" +
                videoViewLayoutParams + "]");
    }

    /**
     * Created lazily on the first onEventBind and reused afterward, so onEventUnBind does nothing
     * before binding.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new NonMixVideoLayoutController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Pairs the rect and site chosen for one mic. Both stay null when no parser applies.
     */
    private static class LayoutInfo {
        VideoViewRect videoRect;
        VideoViewSite viewSite;

        @Override public String toString() {
            return "LayoutInfo{" +
                    "videoRect=" + videoRect +
                    ", viewSite=" + viewSite +
                    '}';
        }
    }
}
