/*
 * Positions the stream-light gift areas for replayed recordings using the replay video's size.
 * That size comes from MobileLiveReplayCore when initArea runs, or later through
 * VideoViewSizeEvent. onReplayVideoSize stores the size. On the first positive size while isInit
 * holds, it chooses a video style through queryCurrentMediaVideoMode, computes the bottom offsets,
 * and adds both animation areas and both number layouts to the root view. deInit re-arms isInit so
 * the next size lays out again. traversalStreamLight hands one queued gift to an idle slot, taking
 * big gifts before small ones.
 */
package com.yy.mobile.ui.streamlight;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.VideoViewSizeEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yy.mobile.ui.streamlight.model.BaseStreamLightModel;
import com.yy.mobile.ui.streamlight.model.RecordStreamLightModle;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftContainer;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveReplayCore;

import java.util.Set;

class RecordStreamController extends StreamLightController implements EventCompat {
    /**
     * Last replay size in pixels from onReplayVideoSize, read by queryCurrentMediaVideoMode; both
     * stay 0 until a size arrives.
     */
    private float replayScreenWidth = 0;
    private float replayVideoHeight = 0;

    /**
     * True until the first positive size has added the views, so later size events don't add them
     * to rootViewGroup again.
     */
    private boolean isInit = true;

    /**
     * Integer quotient of width by height, for example 1080 / 608 = 1 (style 1) and 720 / 1280 = 0
     * (style 0).
     */
    private int ratio;
    private EventBinder eventBinder;

    RecordStreamController(FragmentManager mFragmentManager) {
        super();
        super.landscapeLeft = 0;
        super.addOffsetMove = 0;
        super.landscapeBottomNoActivity = 160;
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public void initArea(Context context, RelativeLayout rootViewGroup) {
        super.initArea(context, rootViewGroup);

        // If the replay size is already known when the area is built, it is applied now instead of
        // waiting for a VideoViewSizeEvent.
        if (CoreManagerBase.getCore(MobileLiveReplayCore.class) != null &&
            CoreManagerBase.getCore(MobileLiveReplayCore.class).getReplayVideoSize() != null) {
            float width = CoreManagerBase.getCore(MobileLiveReplayCore.class).getReplayVideoSize().screenWidth;
            float height = CoreManagerBase.getCore(MobileLiveReplayCore.class).getReplayVideoSize().videoHeight;
            if (MLog.isLogLevelAboveDebug())
                MLog.debug("RecordStreamController", "wwd initVideoSize initArea width=%s,height=%s", width, height);

            if (MLog.isLogLevelAboveDebug())
                MLog.debug("RecordStreamController", "wwd screen now is landspcade = " + isLandscape);
            // A zero dimension means the size isn't known yet, so layout is left to the event.
            if (isInit && width > 0 && height > 0) {
                onReplayVideoSize(CoreManagerBase.getCore(MobileLiveReplayCore.class).getReplayVideoSize());
            }
        }
    }

    @Override
    public void deInit() {
        super.deInit();
        isInit = true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void queryCurrentMediaVideoMode() {
        // Runs only while mediaVideoViewSite is null; once it is built, later calls keep its first
        // style and size.
        if (mediaVideoViewSite == null) {
            mediaVideoViewSite = new VideoViewSite();
            if (CoreManagerBase.getCore(MobileLiveReplayCore.class) != null) {
                mediaVideoViewSite.setVideoWidth((int) replayScreenWidth);
                mediaVideoViewSite.setVideoHeight((int) replayVideoHeight);
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("RecordStreamController", "wwd widht=" + replayScreenWidth + "|height=" + replayVideoHeight);
                if (mediaVideoViewSite.getVideoHeight() > 0 && mediaVideoViewSite.getVideoWidth() > 0) {
                    ratio = mediaVideoViewSite.getVideoWidth() / mediaVideoViewSite.getVideoHeight();
                    // A video at least as wide as it is tall gets style 1, with its top set 80dp
                    // down (converted to pixels); a taller video gets style 0 and no viewY.
                    if (ratio >= 1) {
                        if (MLog.isLogLevelAboveDebug())
                            MLog.debug("RecordStreamController", "wwd 录播 小屏模式流光");
                        mediaVideoViewSite.setStyle(1);
                        mediaVideoViewSite.setViewY(
                            (int) DisplayUtils2.convertDpToPixel(80f, BasicConfig.getInstance().getAppContext()));
                    } else {
                        mediaVideoViewSite.setStyle(0);
                    }
                }
            }
        }
    }

    /**
     * 根据流光动画的数量遍历数据
     */
    @Override
    public synchronized void traversalStreamLight() {
        GiftContainer.GiftItem item = null;
        // The idle slot index is read first but used only if an item is found below.
        final int curIndex = getIdleStreamLight();
        if (getStreamLightModel().getBigGifts().size() > 0) {
            // 没有空闲流光
            if (getIdleStreamLightNumber() == 0) {
                return;
            }
            item = (GiftContainer.GiftItem) getStreamLightModel().getBigGifts().poll();
        }
        // Small gifts are tried only when no big gift was taken; the first one whose isRunning is
        // false is passed to runingStateChange and chosen.
        if (item == null && (getStreamLightModel().getSmallGiftHashMap().size() > 0)) {
            Set<String> smallGiftIdKeys = getStreamLightModel().getSmallGiftHashMap().keySet();
            // 没有空闲流光
            if (getIdleStreamLightNumber() == 0) {
                return;
            }
            for (String id : smallGiftIdKeys) {
                GiftContainer.GiftItem smallGift = (GiftContainer.GiftItem) getStreamLightModel().getSmallGiftHashMap().get(id);
                if (smallGift.isRunning == false) {
                    runingStateChange(id, false, true);
                    item = smallGift;
                    break;
                }
            }
        }
        // 如果return掉了，就不会走到这里。
        if (item != null) {
            playAnimator(curIndex, item);
        }
    }

    @Override
    public BaseStreamLightModel getStreamLightModel() {
        // Created lazily as a RecordStreamLightModle on first access.
        if (mStreamLightModel == null) {
            mStreamLightModel = new RecordStreamLightModle();
        }
        return mStreamLightModel;
    }

    @Override
    public void setOnClickListener(StreamLightView view) {

    }

    /**
     * Reached through RecordStreamController$$EventBinder; it unwraps the event and calls the size
     * overload.
     */
    @BusEvent(sync = true)
    public void onReplayVideoSize(VideoViewSizeEvent event) {
        onReplayVideoSize(event.getVideoViewSize());
    }

    @Override
    public boolean isNeedSLNotify() {
        return false;
    }

    public void onReplayVideoSize(MediaVideoViewSize mediaVideoViewSize) {
        // A null size is ignored. Any other size updates the stored width and height, even after
        // layout has already happened.
        if (mediaVideoViewSize == null)
            return;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("RecordStreamController", "wwd onReplayVideoSize " + mediaVideoViewSize.screenWidth + "|" + mediaVideoViewSize.videoHeight);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("RecordStreamController", "wwd screen now is landspcade = " + isLandscape);
        replayScreenWidth =mediaVideoViewSize.screenWidth;
        replayVideoHeight =mediaVideoViewSize.videoHeight;
        // Layout happens once, on the first size with both dimensions positive; clearing isInit
        // first blocks re-entry.
        if (isInit && mediaVideoViewSize.screenWidth > 0 && mediaVideoViewSize.videoHeight > 0) {
            isInit = false;
            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // screenHeight is refreshed before the style is chosen because the bottom calculation
            // below depends on it.
            screenHeight = DisplayUtils2.getScreenHeight(context);
            queryCurrentMediaVideoMode();
            //回复的时候，如果视频底部模式，重新算bottom
            if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1
                && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                // For example, with screenHeight 1920, viewY 240 and video height 608, bottomTemp
                // is 848. The 1072px left below the video becomes about 357dp at density 3, and
                // subtracting 75 gives 282. This step is skipped for style 0 or when
                // isLoginUserMobileLive is true.
                int bottomTemp = mediaVideoViewSite.getViewY() + mediaVideoViewSite.getVideoHeight();
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("RecordStreamController", "wwd screen=%d,width=%d", screenHeight, mediaVideoViewSite.getVideoHeight());
                bottom = (int) DisplayUtils2.convertPixelsToDp((screenHeight - bottomTemp), context) - 75;
            }
            // A negative bottom is replaced by the chat-list height in dp plus 62 (17 + 45).
            if (bottom < 0) {
                MLog.info("RecordStreamController", "wwd 录播视频尺寸错误 bottom <0!");
                bottom = (int) DisplayUtils2.convertPixelsToDp(context.getResources().getDimensionPixelSize
                    (R.dimen.new_chatlist_height), context) + 17 + 45;
            }

            // The first area sits 55 above the default bottom position used by the second area.
            streamLightMoveBottom = bottom + 55;
            // The areas are added only when a root view group exists.
            if (rootViewGroup != null) {
                rootViewGroup.addView(giftAnimArea1, getViewParam(streamLightMoveBottom, 0));
                rootViewGroup.addView(giftAnimArea2, getViewParam(bottom, 1));//默认动画位置
                rootViewGroup.addView(numberAnimationLayout1, params);
                rootViewGroup.addView(numberAnimationLayout2, params);
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across binds.
        if (eventBinder == null) {
            eventBinder = new RecordStreamController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
