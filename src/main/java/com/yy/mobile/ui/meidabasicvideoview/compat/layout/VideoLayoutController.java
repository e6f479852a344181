/*
 * Turns video size callbacks into a layout for the audience video view and positions for the first
 * and second video frames. It registers with StreamLineListenerRelay and keeps the latest size
 * info that asked for a UI update. It adds the stream count, the orientation flag and the parent
 * size to that info, then tries the parsers in order. The first parser that accepts the info
 * supplies a rect, which becomes the view's margins, size and scale mode, plus a list of sites.
 * Those sites go to MediaVideoViewHost, AuxiliaryVideoViewHolder and an EventBus event.
 * Orientation changes and refreshes reuse the stored info, and release unregisters the listener.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.videosize.listener.StreamLineListenerRelay;
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewSize;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;
import com.garvato.core.CoreManager;
import com.teldafen.mobile.flavor.ServiceLocator;

import java.util.List;

/**
 *
 * 视频横竖屏参数管理类
 *
 */
public class VideoLayoutController implements VideoSizeListener {

    private static final String TAG = "VideoLayoutController";

    /**
     * Overwritten from the current configuration in init, so the portrait default lasts only until
     * construction finishes.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT; // 初始为竖屏
    private Context mContext;
    private AudienceVideoView audienceVideoView;

    /**
     * Tried in list order; the first parser whose intercept returns true decides the layout.
     */
    private List<VideoViewParser> parsers;

    /**
     * The last info that asked for a UI update; it stays null until the first such callback, and
     * switchOrientation and refreshLayout leave the layout alone while it is null.
     */
    private VideoSizeInfo videoSizeInfo;

    /**
     * Looked up once per instance; writes the parent size into each size info.
     */
    public AudienceVideoViewSize videoViewSize = ServiceLocator.of(AudienceVideoViewSize.class);

    /**
     * Registers itself as a size listener during construction, so release must be called to stop
     * the callbacks.
     */
    public VideoLayoutController(AudienceVideoView videoView, List<VideoViewParser> parsers) {
        this.mContext = videoView.getContext();
        this.audienceVideoView = videoView;
        this.parsers = parsers;
        init();
    }

    private void init() {
        MLog.info(TAG, "init called");
        initOrientation();
        StreamLineListenerRelay.getInstance().addListener(this);
    }

    private void initOrientation() {
        int newOrientation = mContext.getResources().getConfiguration().orientation;
        MLog.info(TAG, "initOrientation called: %d", newOrientation);
        this.orientation = newOrientation;
    }

    public void release() {
        MLog.info(TAG, "release called");
        StreamLineListenerRelay.getInstance().removeListener(this);
    }

    public void switchOrientation(int newOrientation) {
        // With no size info yet, the orientation is stored without validation and used by the next
        // onVideoSizeChanged.
        if (videoSizeInfo == null) {
            MLog.error(TAG, "switchOrientation, video size info is null, orientation: %d", newOrientation);
            this.orientation = newOrientation;
            // 下次更新时就使用新的orientation
            return;
        }

        // Only portrait and landscape are accepted; any other value leaves the stored orientation
        // unchanged.
        if (newOrientation != Configuration.ORIENTATION_PORTRAIT && newOrientation != Configuration
                .ORIENTATION_LANDSCAPE) {
            ExceptionUtil.throwOrWriteLog(TAG, "invalid orientation: " + newOrientation);
            return;
        }
        MLog.info(TAG, "switchOrientation called with: orientation = [" + newOrientation + "]");
        // Refreshes the count, the orientation flag and the parent size on the stored info before
        // choosing a parser.
        updateVideoSizeInfo(newOrientation);
        findParserAndUpdateLayout(videoSizeInfo);
    }

    public void refreshLayout() {
        // Relays out with the stored info as it is, without refreshing the stream count, the
        // orientation or the parent size.
        if (videoSizeInfo == null) {
            MLog.error(TAG, "refreshLayout, video size info is null");
            // 拿不到宽高信息，不进行更新
            return;
        }
        MLog.info(TAG, "refreshLayout called");
        findParserAndUpdateLayout(videoSizeInfo);
    }

    @Override
    public void onVideoSizeChanged(VideoSizeInfo videoSizeInfo) {
        // Info that should not move the view is filled in but not stored, so it yields only new
        // sites. The view's params stay as they were because findParserAndUpdateLayout checks the
        // same flag.
        if (!videoSizeInfo.shouldUpdateUI) {
            MLog.info(TAG, "onVideoSizeChanged without update ui, info: %s", videoSizeInfo);
            updateVideoSizeInfoV2(videoSizeInfo, orientation,
                    StreamCompatManager.getInstance().getVideoStreamListSize());
            findParserAndUpdateLayout(videoSizeInfo);
            return;
        }
        // Stored first because updateVideoSizeInfo writes into this field.
        this.videoSizeInfo = videoSizeInfo;
        updateVideoSizeInfo(orientation);
        MLog.info(TAG, "onVideoSizeChanged called with: info = [" + videoSizeInfo + "]");
        findParserAndUpdateLayout(this.videoSizeInfo);
    }

    private void updateVideoSizeInfoV2(VideoSizeInfo videoSizeInfo, int orientation, int count) {
        // Works on the object passed in and leaves this.orientation alone, unlike
        // updateVideoSizeInfo.
        videoSizeInfo.videoCount = count;
        videoSizeInfo.isVerticalOrientation = orientation == Configuration.ORIENTATION_PORTRAIT;
        getWindowHeightIncludeBars(videoSizeInfo);
    }

    private void updateVideoSizeInfo(int currentOrientation) {
        MLog.info(TAG, "updateVideoSizeInfo called before: %s, orientation: %d", videoSizeInfo, currentOrientation);
        // Needs videoSizeInfo to be non-null, which every caller checks or assigns first; also
        // records currentOrientation as the controller's orientation.
        this.orientation = currentOrientation;
        videoSizeInfo.videoCount = StreamCompatManager.getInstance().getVideoStreamListSize();
        videoSizeInfo.isVerticalOrientation = currentOrientation == Configuration.ORIENTATION_PORTRAIT;
        getWindowHeightIncludeBars(videoSizeInfo);
        MLog.info(TAG, "updateVideoSizeInfo called after: %s", videoSizeInfo);
    }

    private void findParserAndUpdateLayout(VideoSizeInfo videoSizeInfo) {
        MLog.info(TAG, "findParserAndUpdateLayout called with: sizeInfo = [" + videoSizeInfo + "]");
        boolean findParser = false;
        for (VideoViewParser parser : parsers) {
            // The rect is computed even when shouldUpdateUI is false, but it is applied to the
            // view only when that flag is true.
            if (!parser.intercept(videoSizeInfo)) {
                continue;
            }
            VideoViewRect videoRect = parser.calculateVideoViewRect(mContext, videoSizeInfo);
            if (videoSizeInfo.shouldUpdateUI) {
                MLog.info(TAG, "findParserAndUpdateLayout, parser: =========%s=========", parser.getLogTag());
                innerUpdateVideoLayoutParams(videoRect, audienceVideoView);
            } else {
                MLog.info(TAG, "findParserAndUpdateLayout, ignore update ui, parser: =========%s=========", parser.getLogTag());
            }
            // Sites are published for either value of the flag.
            updateVideoViewSite(parser.calculateMediaVideoViewSiteCompat(mContext, videoSizeInfo), videoSizeInfo);
            findParser = true;
            break;
        }
        // With no matching parser, neither the view nor the sites change.
        if (!findParser) {
            MLog.error(TAG, "findParserAndUpdateLayout, parser not found, video layout might not display right!!!!");
        }
    }

    private void updateVideoViewSite(List<VideoViewSite> videoViewSite, VideoSizeInfo info) {
        MLog.info(TAG, "updateVideoViewSite called with: sites = [" + videoViewSite + "]");
        MediaVideoViewSiteChangeEvent event = new MediaVideoViewSiteChangeEvent();
        // Each site gets the info's client type, replacing the UNKNOWN default.
        for(VideoViewSite site: videoViewSite){
            site.clientType = info.clientType;
        }
        // The first site goes to the main host and the second to the auxiliary holder; any further
        // sites are not used. The event is posted even when the list is empty.
        if (CollectionUtils.size(videoViewSite) > 0) {
            event.firstMicVideoViewSite = videoViewSite.get(0);
            //同时更新大小主播视频位置
            CoreManager.getCore(MediaVideoViewHost.class).setFirstVideoViewFrame(videoViewSite.get(0));
        }
        if (CollectionUtils.size(videoViewSite) > 1) {
            event.secondMicVideoViewSite = videoViewSite.get(1);
            CoreManager.getCore(AuxiliaryVideoViewHolder.class).setAuxiliaryVideoViewFrame(videoViewSite.get(1));
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 去获取全屏下关于视频的信息
     */
    private void getWindowHeightIncludeBars(VideoSizeInfo videoSizeInfo) {
        // Delegates to the looked-up AudienceVideoViewSize, which writes the parent size into the
        // info.
        videoViewSize.updateParentSize(videoSizeInfo, mContext);
    }


    private void innerUpdateVideoLayoutParams(VideoViewRect videoViewRect, AudienceVideoView videoView) {
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        ViewGroup.MarginLayoutParams videoViewLayoutParams;
        // Params that are not margin-based are copied into new MarginLayoutParams so the left and
        // top margins can be set.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            videoViewLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        } else {
            videoViewLayoutParams = new ViewGroup.MarginLayoutParams(lp);
        }
        videoViewLayoutParams.leftMargin = videoViewRect.left;
        videoViewLayoutParams.topMargin = videoViewRect.top;
        videoViewLayoutParams.width = videoViewRect.width;
        videoViewLayoutParams.height = videoViewRect.height;
        // Forces the view visible whenever a rect is applied, before the new params and scale mode
        // are set.
        videoView.setVisibility(View.VISIBLE);
        videoView.setLayoutParams(videoViewLayoutParams);
        videoView.setScaleMode(videoViewRect.scaleMode);

        MLog.info(TAG, "innerUpdateLayoutParams called with: videoRect: %s, videoViewLayoutParams = ["
                + layoutParamsToString(videoViewLayoutParams) + "]", videoViewRect);
    }

    private String layoutParamsToString(ViewGroup.MarginLayoutParams params) {
        return "leftMargin=" + params.leftMargin + ", topMargin=" + params.topMargin +
                ", width=" + params.width + ", height=" + params.height;
    }

}
