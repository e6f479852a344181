/*
 * Turns line-info messages from the video SDK into per-source line and quality maps, then passes
 * them to the registered LineInfoListeners. process picks a strategy from handlersByType by the
 * message's lineFrom and runs it only while the player is started. When the strategy calls back,
 * process sets the player's current line, replaces the cached allLines snapshot and notifies each
 * listener with its own copy of the map. fetchAllVideoLine asks for a fresh set of lines, either
 * through the type-0 strategy or by building a message with the type-9 strategy and feeding it
 * back into process. notifyNoVideoLine clears the cache and reports an empty map.
 */
package com.yy.yylivekit.audience;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子码率 Handler，负责接收子码率消息，根据不同的模式生成码率信息
 */
class StreamLineHandler {

    /**
     * Maps the lineFrom value of an incoming message to the strategy that handles it, and process
     * drops any message whose value has no entry. fetchAllVideoLine reads keys 0 and 9 directly
     * and casts key 9 to NonMixStreamLineHandler, so those keys must keep those types.
     */
    public final Map<Integer, com.yy.yylivekit.audience.streamline.StreamLineHandler> handlersByType = new HashMap<Integer, com.yy.yylivekit.audience.streamline.StreamLineHandler>() {
        {
            put(0, new com.yy.yylivekit.audience.streamline.DefaultStreamLineHandler());
            put(1, new com.yy.yylivekit.audience.streamline.MixStreamLineHandler());
            put(2, new com.yy.yylivekit.audience.streamline.SingleStreamLineHandler());
            put(9, new com.yy.yylivekit.audience.streamline.NonMixStreamLineHandler());
        }
    };

    /**
     * Guarded by locking the list itself: adding, removing and iterating all synchronize on it, so
     * listener callbacks run while the lock is held.
     */
    private List<ILivePlayer.LineInfoListener> eventHandlers = new ArrayList<>();

    private final LivePlayer mLivePlayer;

    /**
     * Only ever replaced as a whole in this class, never changed in place, and volatile so that
     * getAllLines on another thread sees the latest snapshot reference.
     */
    private volatile Map<Integer, Map<Integer, List<VideoGearInfo>>> allLines = new HashMap<>();

    public StreamLineHandler(LivePlayer livePlayer) {
        mLivePlayer = livePlayer;
    }

    public void addStreamLineEventHandler(ILivePlayer.LineInfoListener listener) {
        synchronized (eventHandlers) {
            YLKLog.i("StreamLineHandler", "addStreamLineEventHandler() called with: handler = [" + listener + "]");
            eventHandlers.add(listener);
        }
    }

    public void removeStreamLineEventHandler(ILivePlayer.LineInfoListener listener) {
        synchronized (eventHandlers) {
            YLKLog.i("StreamLineHandler", "removeStreamLineEventHandler() called with: handler = [" + listener + "]");
            eventHandlers.remove(listener);
        }
    }

    public LiveInfo getLiveInfo() {
        return mLivePlayer.getCurLiveInfo();
    }

    public void process(VideoSdkInfos.LiveLineInfo liveLineInfo) {
        final com.yy.yylivekit.audience.streamline.StreamLineHandler handler = handlersByType.get(liveLineInfo.lineFrom);
        // Both a lineFrom with no registered strategy and a player that is not in its start state
        // end processing here with only a log line.
        if (handler == null || !mLivePlayer.isStartState()) {
            YLKLog.i("StreamLineHandler", "onLiveStreamLineInfo() handler: " + handler + ",State: " + mLivePlayer.isStartState());
            return;
        }

        handler.handle(mLivePlayer, liveLineInfo, new com.yy.yylivekit.audience.streamline.StreamLineListener() {
            @Override
            public void onLiveStreamLineInfo(final int videoSource, final int curLine, final VideoGearInfo curVideoQuality, final Map<Integer, Map<Integer, List<VideoGearInfo>>> sourceLineQualities) {
                // The line is written to the player before any listener runs, so a listener that
                // reads getCurLineNum sees curLine. allLines then holds a shallow copy, so later
                // changes to the strategy's outer map don't reach the cache.
                YLKLog.i("StreamLineHandler", "onLiveStreamLineInfo videoSource = [" + videoSource + "], curLine = [" + curLine + "], curVideoQuality = [" + curVideoQuality + "], sourceLineQualities = [" + sourceLineQualities + "]");
                // update current line
                mLivePlayer.innerSetVideoLine(curLine);

                // hold all lines info
                allLines = new HashMap<>(sourceLineQualities);

                forEachHandler(new CollectionUtils.Visitor<ILivePlayer.LineInfoListener>() {
                    @Override
                    public void onVisit(ILivePlayer.LineInfoListener element) {
                        // Each listener gets its own shallow copy of the outer map, so one
                        // listener that adds or removes a source key affects neither the other
                        // listeners nor allLines; the inner maps and lists are still shared.
                        element.onLiveStreamLineInfo(mLivePlayer, getLiveInfo(), videoSource, curLine, curVideoQuality, new HashMap<>(sourceLineQualities));
                    }
                });
            }
        });
    }

    public void notifyNoVideoLine() {
        YLKLog.i("StreamLineHandler", "notifyNoVideoLine() called");

        // The cache is cleared before listeners are notified, so a listener that calls getAllLines
        // during the callback already sees an empty map.
        allLines = new HashMap<>();

        forEachHandler(new CollectionUtils.Visitor<ILivePlayer.LineInfoListener>() {
            @Override
            public void onVisit(ILivePlayer.LineInfoListener element) {
                // Source, line and quality are read inside each visit, so each listener gets the
                // player state as it is at the moment that listener is notified.
                int source = mLivePlayer.getCurLiveInfo().source;
                int curLine = mLivePlayer.getCurLineNum();
                VideoGearInfo curVideoQuality = mLivePlayer.getCurVideoQuality();
                element.onLiveStreamLineInfo(mLivePlayer, getLiveInfo(), source, curLine, curVideoQuality, Collections.<Integer, Map<Integer, List<VideoGearInfo>>>emptyMap());
            }
        });
    }

    /**
     * Returns without doing anything when the player has no video or has no current video stream
     * info.
     */
    public void fetchAllVideoLine() {

        if (!mLivePlayer.hasVideo()) {
            return;
        }

        if (mLivePlayer.getCurStreamInfo() == null || mLivePlayer.getCurStreamInfo().video == null) {
            return;
        }

        // For mixed streams, the type-0 strategy is given all of the player's live infos.
        // Otherwise the type-9 strategy builds a message for the current live info and line, and
        // that message goes through process like a received one, including the start-state check.
        if (mLivePlayer.getCurLiveInfo().isMix) {
            // 音视频在同一路流(混流)
            handlersByType.get(0).fetchAllVideoLine(mLivePlayer.getAllLiveInfo());
        } else {
            // 音视频在不同的流上(非混流)
            com.yy.yylivekit.audience.streamline.NonMixStreamLineHandler nonMixStreamLineHandler = (com.yy.yylivekit.audience.streamline.NonMixStreamLineHandler) handlersByType.get(9);
            VideoSdkInfos.LiveLineInfo liveLineInfo = nonMixStreamLineHandler.generateLineInfo(mLivePlayer.getCurLiveInfo(), mLivePlayer.getCurLineNum());
            process(liveLineInfo);
        }
    }

    /**
     * Returns a shallow copy, so callers can't add, remove or replace entries in the cached
     * snapshot.
     */
    public Map<Integer, Map<Integer, List<VideoGearInfo>>> getAllLines() {
        return new HashMap<>(allLines);
    }

    /**
     * Subclasses can override how listeners are walked; this default holds the list lock for the
     * whole walk.
     */
    protected void forEachHandler(CollectionUtils.Visitor<ILivePlayer.LineInfoListener> visitor) {
        synchronized (eventHandlers) {
            CollectionUtils.iterate(eventHandlers, visitor);
        }
    }
}
