// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): plays its child source again and again (loopCount times, or forever).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * Loops its child by wrapping the child's timeline; unlike ExoPlayer's, createPeriod passes the
 * period id to the child unchanged even for finite loops, where ExoPlayer's maps it back to the
 * child's uid.
 */
public final class LoopingMediaSource extends BaseMediaSource implements MediaSource.SourceInfoRefreshListener {
    private final MediaSource childSource;
    private final int loopCount;

    public LoopingMediaSource(MediaSource childSource) {
        this(childSource, Integer.MAX_VALUE);
    }

    public LoopingMediaSource(MediaSource childSource, int loopCount) {
        if (loopCount <= 0) {
            throw new IllegalArgumentException();
        }
        this.childSource = childSource;
        this.loopCount = loopCount;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        childSource.prepareSource(this, mediaTransferListener);
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        refreshSourceInfo(new LoopTimeline(timeline, loopCount), manifest);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        childSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return childSource.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        childSource.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        childSource.releaseSource(this);
    }

    /** The child's windows once per loop; an endless loop keeps one copy and wraps around. */
    private static final class LoopTimeline extends Timeline {
        private final Timeline child;
        private final int copies;
        private final boolean endless;

        LoopTimeline(Timeline child, int loopCount) {
            this.child = child;
            this.endless = loopCount == Integer.MAX_VALUE;
            // ExoPlayer's refuses a loop count whose product with the child's period count would
            // exceed an int; this stub has no such check.
            this.copies = endless || child.isEmpty() ? 1 : loopCount;
        }

        @Override
        public int getWindowCount() {
            return child.getWindowCount() * copies;
        }

        @Override
        public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
            int next = super.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            return endless && next == C.INDEX_UNSET ? getFirstWindowIndex(shuffleModeEnabled) : next;
        }

        @Override
        public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
            int previous = super.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            return endless && previous == C.INDEX_UNSET ? getLastWindowIndex(shuffleModeEnabled) : previous;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
            int n = child.getWindowCount();
            child.getWindow(windowIndex % n, window, setTag, defaultPositionProjectionUs);
            int shift = (windowIndex / n) * child.getPeriodCount();
            window.firstPeriodIndex += shift;
            window.lastPeriodIndex += shift;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return child.getPeriodCount() * copies;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            int n = child.getPeriodCount();
            child.getPeriod(periodIndex % n, period, setIds);
            period.windowIndex += (periodIndex / n) * child.getWindowCount();
            if (setIds) {
                period.uid = getUidOfPeriod(periodIndex);
            }
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            if (!(uid instanceof Object[]) || ((Object[]) uid).length != 2) {
                return C.INDEX_UNSET;
            }
            int loop = (Integer) ((Object[]) uid)[0];
            int inner = child.getIndexOfPeriod(((Object[]) uid)[1]);
            return inner == C.INDEX_UNSET || loop >= copies ? C.INDEX_UNSET : loop * child.getPeriodCount() + inner;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            int n = child.getPeriodCount();
            // A new array is made on each call, so uids of one period are not equals(), unlike
            // ExoPlayer's Pair-based uids.
            return new Object[]{periodIndex / n, child.getUidOfPeriod(periodIndex % n)};
        }
    }
}
