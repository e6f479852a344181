/*
 * Turns three kinds of size report into VideoSizeInfo: decoder size changes, stream arrivals and
 * stream updates. Each one is posted on the flow RxBus as VideoDecodeSizeChangeEvent and passed to
 * every registered listener. It is then stored in the shared VideoSizeDataHolder, keyed by uid. A
 * stream stop only drops the stored entry. A listener added later gets every stored size replayed
 * at once, so it can catch up without waiting for the next change. init empties the store.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videosize;

import com.norletix.video.MediaEvents;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream.VideoStreamStopEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.decode.VideoDecodeSizeChangeEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.holder.FlowRxBusHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.stream.AudienceApi;
import com.yy.mobile.sdkwrapper.flowmanagement.base.handler.video.VideoSizeHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.handler.video.VideoSizeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.MediaEntity;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.LiveInfoUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;

import java.util.ArrayList;
import java.util.List;

public class AudienceVideoSizeHandlerImpl implements VideoSizeHandler {

    private static final String TAG = "AudienceVideoSizeChangeEventHandlerImpl";

    /**
     * This is a plain ArrayList with no locking, and listeners are called in the order they were
     * added. Adding the same listener twice makes it fire twice per change, and removeListener
     * drops only one of those entries.
     */
    private List<VideoSizeListener> mListeners = new ArrayList<>();

    private VideoSizeDataHolder sizeHolder = VideoSizeDataHolder.getInstance();

    private AudienceVideoSizeHandlerImpl() {}

    @Override
    public void addListener(VideoSizeListener listener) {
        MLog.info(TAG, "addListener called with: listener = [" + listener + "]");
        mListeners.add(listener);

        // Replays the stored sizes right away, in the holder's insertion order, and only to the
        // new listener, not to the others.
        for (VideoSizeInfo sizeInfo : sizeHolder.getSizeMap().values()) {
            MLog.info(TAG, "notify video size change on addListener, listener: %s, sizeInfo：%s",
                listener, sizeInfo);
            listener.onVideoSizeChanged(sizeInfo);
        }
    }

    @Override
    public void removeListener(VideoSizeListener listener) {
        mListeners.remove(listener);
    }

    public void init() {
        MLog.info(TAG, "init called");
        sizeHolder.clear();
    }

    public void onVideoDecodeSizeChanged(ILivePlayer player, LiveInfo currentLivingInfo,
                                         MediaEvents.DecodeSize size) {
        // Width and height come from the decoder, while uid, mix flag and client type come from
        // the current LiveInfo. ChangeFrom is VIDEO_DECODE, so this entry survives the clearing of
        // stream entries in the holder.
        VideoSizeInfo videoSizeInfo = new VideoSizeInfo(currentLivingInfo.uid, size.width, size.height, currentLivingInfo.isMix,
            VideoSizeInfo.ChangeFrom.VIDEO_DECODE, LiveInfoUtils.getClientType(currentLivingInfo));
        videoSizeInfo.sizeOfStreamList = AudienceApi.getInstance().getVideoStreamListSize();
        // A mixed stream gets micNo -1 in place of the LiveInfo's mic number.
        videoSizeInfo.micNo = currentLivingInfo.isMix ? -1 : currentLivingInfo.micNo;

        MLog.info(TAG, "onVideoDecodeSizeChanged: %s", videoSizeInfo);
        // Listeners are notified before the holder is updated, so during the callback getSizeMap
        // still holds the previous value for this uid. For a mixed stream, storing also removes
        // all VIDEO_STREAM entries.
        notifyVideoSizeChange(videoSizeInfo);

        sizeHolder.updateForLiveInfo(currentLivingInfo, videoSizeInfo);
    }

    /**
     * The same VideoSizeInfo object goes both to the bus and to each listener.
     */
    private void notifyVideoSizeChange(VideoSizeInfo videoSizeInfo) {
        MLog.info(TAG, "notifyVideoSizeChange called with: videoSizeInfo = [" + videoSizeInfo + "]");
        FlowRxBusHolder.getBus().post(new VideoDecodeSizeChangeEvent(videoSizeInfo));
        for (VideoSizeListener listener : mListeners) {
            listener.onVideoSizeChanged(videoSizeInfo);
        }
    }

    public void onVideoStreamArrive(VideoStreamArriveCompatEvent event) {
        MLog.info(TAG, "onVideoStreamArrive called with: event = [" + event + "]");
        // Tagged VIDEO_STREAM, so a later mixed decode size removes this entry from the holder.
        VideoSizeInfo sizeInfo = new VideoSizeInfo(event.getUid(), event.getVideoWidth(),
                    event.getVideoHeight(), event.isMixture(), VideoSizeInfo.ChangeFrom.VIDEO_STREAM, event.getClientType());

        sizeInfo.micNo = event.getMicNo();
        sizeInfo.sizeOfStreamList = AudienceApi.getInstance().getVideoStreamListSize();
        notifyVideoSizeChange(sizeInfo);
        sizeHolder.putStreamSize(event.getUid(), sizeInfo);
    }

    public void onVideoStreamUpdate(MediaEntity event, boolean isAvailable) {
        MLog.info(TAG, "onVideoStreamUpdate called with: shouldUpdateUI: %b, info = [%s]", isAvailable, event);

        VideoSizeInfo sizeInfo = new VideoSizeInfo(event.uid, event.width, event.height,
            event.isMix, VideoSizeInfo.ChangeFrom.VIDEO_STREAM, event.clientType);

        sizeInfo.micNo = event.micPos;
        // isAvailable is carried to listeners as shouldUpdateUI. This is the only path that sets
        // it.
        sizeInfo.shouldUpdateUI = isAvailable;
        sizeInfo.sizeOfStreamList = AudienceApi.getInstance().getVideoStreamListSize();

        notifyVideoSizeChange(sizeInfo);
        sizeHolder.putUpdatedSize(sizeInfo.uid, sizeInfo);
    }

    /**
     * Listeners and the bus are not told about a stop. Only the stored size for that uid is
     * dropped, so it is no longer replayed to new listeners.
     */
    public void onVideoStreamStop(VideoStreamStopEvent event) {
        MLog.info(TAG, "onVideoStreamStop called with: event = [" + event + "]");
        sizeHolder.remove(event.getUid());
    }

    /**
     * The instance is created the first time getInstance loads SingletonHolder.
     */
    public static AudienceVideoSizeHandlerImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AudienceVideoSizeHandlerImpl INSTANCE = new AudienceVideoSizeHandlerImpl();
    }
}
