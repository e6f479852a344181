/*
 * Throttles video presentation-timestamp updates per anchor before posting them on the EventBus.
 * postPtsEvent keeps one entry per anchor uid in a shared list. A non-negative pts updates that
 * anchor's AnchorPts and posts it only when its counter allows; a negative pts posts a final
 * AnchorPts with pts -1 and drops the entry. Each ChannelInfoEvent, delivered through the
 * generated binder after onEventBind, clears the whole list, so the next pts for each anchor
 * starts a fresh entry.
 */
package com.garvato.core.media;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.media.anchor.AnchorPts;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按主播缓存pts，限频上抛pts事件
 */
public enum PostVideoPtsController implements EventCompat {
    INSTANCE;
    /**
     * Holds one entry per anchor uid. Both lookups scan it in full, so their cost grows with the
     * number of anchors.
     */
    private final List<PostPtsEvent> mVideoPtsEventArgsList = new ArrayList<>(3);
    /**
     * PTS_FREQUENCY_LIMIT is the counter value that triggers a post. PTS_TIME_LIMIT is the pts gap
     * above which the next update posts at once.
     */
    private static final int PTS_FREQUENCY_LIMIT = 3;
    private static final int PTS_TIME_LIMIT = 100;
    private static final String TAG = "PostVideoPtsController";
    private EventBinder mPostVideoPtsControllerSniperEventBinder;

    /**
     * Registers the singleton with CoreManagerBase as a client when the enum constant is created.
     */
    PostVideoPtsController() {
        CoreManagerBase.addClient(this);
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        MLog.info(TAG, "leaveCurrentChannel clear mVideoPtsEventArgsList");
        // Entries dropped here post no final -1 event.
        mVideoPtsEventArgsList.clear();
    }

    /**
     * Finds the entry for anchorUid, keeping the last match, or creates one. A new entry starts
     * with count at the limit, so its first pts posts at once. For an existing entry, a jump of
     * more than 100 from the stored pts forces a post: a stored 1000 and a new 1150 differ by 150,
     * so count is set to 3.
     */
    @NonNull
    private PostPtsEvent getVideoPtsEventArgs(long anchorUid, long pts) {
        PostPtsEvent tempPostPtsEvent = null;
        PostPtsEvent postPtsEvent = null;
        for (Iterator<PostPtsEvent> iterator = mVideoPtsEventArgsList.iterator(); iterator.hasNext(); ) {
            tempPostPtsEvent = iterator.next();
            if (null != tempPostPtsEvent && null != tempPostPtsEvent.anchorPts) {
                if (anchorUid == tempPostPtsEvent.anchorPts.getAnchorUid()) {
                    postPtsEvent = tempPostPtsEvent;
                }
            }
        }
        if (null == postPtsEvent) {
            postPtsEvent = new PostPtsEvent(new AnchorPts(anchorUid, pts));
            mVideoPtsEventArgsList.add(postPtsEvent);
            MLog.info(TAG, "getVideoPtsEventArgs create a new PostPtsEvent, mVideoPtsEventArgsList.size: %d, postPtsEvent: %s", mVideoPtsEventArgsList.size(), postPtsEvent);
        } else {
            // The gap is measured against the pts stored by the previous call, before that value
            // is overwritten below.
            if (pts - postPtsEvent.anchorPts.getPts() > PTS_TIME_LIMIT) {
                postPtsEvent.count = PostVideoPtsController.PTS_FREQUENCY_LIMIT;
            }
            postPtsEvent.anchorPts.setPts(pts);
        }

        return postPtsEvent;
    }

    /**
     * Posts the anchor's AnchorPts with pts set to -1 so listeners see the stream end, then
     * removes the entry. An unknown anchor posts nothing.
     */
    @Nullable
    private void removeVideoPtsEventArgs(long anchorUid) {
        PostPtsEvent tempPostPtsEvent = null;
        PostPtsEvent postPtsEvent = null;
        for (Iterator<PostPtsEvent> iterator = mVideoPtsEventArgsList.iterator(); iterator.hasNext(); ) {
            tempPostPtsEvent = iterator.next();
            if (null != tempPostPtsEvent && null != tempPostPtsEvent.anchorPts) {
                if (anchorUid == tempPostPtsEvent.anchorPts.getAnchorUid()) {
                    postPtsEvent = tempPostPtsEvent;
                }
            }
        }
        if (null != postPtsEvent) {
            postPtsEvent.anchorPts.setPts(-1);
            EventBus.getDefault().post(postPtsEvent.anchorPts);
            mVideoPtsEventArgsList.remove(postPtsEvent);
            MLog.info(TAG, "removeVideoPtsEventArgs success, mVideoPtsEventArgsList.size: %d,  postPtsEvent: %s", mVideoPtsEventArgsList.size(), postPtsEvent);
        }
    }

    /**
     * Entry point for each pts of an anchor; any negative pts ends that anchor's entry.
     */
    public void postPtsEvent(long anchorUid, long pts) {
        PostPtsEvent postPtsEventArgs;
        if (pts < 0) {
            removeVideoPtsEventArgs(anchorUid);
        } else {
            postPtsEventArgs = getVideoPtsEventArgs(anchorUid, pts);
            // 每PTS_FREQUENCY_LIMIT次调用上抛一次
            if (postPtsEventArgs.count >= PTS_FREQUENCY_LIMIT
                    && postPtsEventArgs.anchorPts != null) {
                EventBus.getDefault().post(postPtsEventArgs.anchorPts);
                // After a post, count is 0; the next three calls raise it to 3 and the fourth
                // posts. Steady updates therefore go out on calls 1, 5, 9 and so on, unless a pts
                // gap forces an earlier post.
                postPtsEventArgs.count = 0;
            } else {
                ++postPtsEventArgs.count;
            }
        }
    }

    /**
     * Creates the generated binder once; it forwards ChannelInfoEvent to leaveCurrentChannel.
     */
    @Override
    public void onEventBind() {
        if (mPostVideoPtsControllerSniperEventBinder == null) {
            mPostVideoPtsControllerSniperEventBinder = new PostVideoPtsController$$EventBinder();
        }
        mPostVideoPtsControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mPostVideoPtsControllerSniperEventBinder != null) {
            mPostVideoPtsControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Pairs an anchor's AnchorPts, which is the object posted on the bus, with the call counter
     * that gates posting.
     */
    private class PostPtsEvent {
        /**
         * Volatile, so a write to the counter is visible to other threads that read it.
         */
        volatile int count;
        AnchorPts anchorPts;

        PostPtsEvent(@NonNull AnchorPts pts) {
            count = PostVideoPtsController.PTS_FREQUENCY_LIMIT;
            anchorPts = pts;
        }

        @Override
        public String toString() {
            return "PostPtsEvent{" +
                    "count=" + count +
                    ", anchorUid=" + anchorPts.getAnchorUid() +
                    ", pts=" + anchorPts.getPts() +
                    '}';
        }
    }
}
