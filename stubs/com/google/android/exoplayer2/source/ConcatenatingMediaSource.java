// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): plays its child sources one after another; its timeline joins theirs.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Publishes a joined timeline only once every child has reported one; unlike ExoPlayer's, it
 * cannot create periods and its child list is fixed at construction.
 */
public class ConcatenatingMediaSource extends BaseMediaSource implements MediaSource.SourceInfoRefreshListener {
    private final List<MediaSource> children;
    private final Timeline[] timelines;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.children = new ArrayList<>(Arrays.asList(mediaSources));
        this.timelines = new Timeline[mediaSources.length];
    }

    public final synchronized int getSize() {
        return children.size();
    }

    public final synchronized MediaSource getMediaSource(int index) {
        return children.get(index);
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        for (MediaSource child : children) {
            child.prepareSource(this, mediaTransferListener);
        }
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        int index = children.indexOf(source);
        if (index < 0) {
            return;
        }
        timelines[index] = timeline;
        for (Timeline t : timelines) {
            if (t == null) {
                return;
            }
        }
        refreshSourceInfo(new JoinedTimeline(timelines.clone()), null);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        for (MediaSource child : children) {
            child.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // ExoPlayer's class creates the period from the matching child; this stub always throws.
        throw new UnsupportedOperationException("no media periods: nothing is decoded");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
        for (MediaSource child : children) {
            child.releaseSource(this);
        }
        Arrays.fill(timelines, null);
    }

    private static final class JoinedTimeline extends Timeline {
        private final Timeline[] parts;
        private final int[] firstWindow;
        private final int[] firstPeriod;
        private final int windowCount;
        private final int periodCount;

        JoinedTimeline(Timeline[] parts) {
            this.parts = parts;
            firstWindow = new int[parts.length];
            firstPeriod = new int[parts.length];
            int w = 0;
            int p = 0;
            for (int i = 0; i < parts.length; i++) {
                firstWindow[i] = w;
                firstPeriod[i] = p;
                w += parts[i].getWindowCount();
                p += parts[i].getPeriodCount();
            }
            windowCount = w;
            periodCount = p;
        }

        private static int partOf(int[] firsts, int index) {
            int part = 0;
            while (part + 1 < firsts.length && firsts[part + 1] <= index) {
                part++;
            }
            return part;
        }

        @Override
        public int getWindowCount() {
            return windowCount;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
            int part = partOf(firstWindow, windowIndex);
            parts[part].getWindow(windowIndex - firstWindow[part], window, setTag, defaultPositionProjectionUs);
            window.firstPeriodIndex += firstPeriod[part];
            window.lastPeriodIndex += firstPeriod[part];
            return window;
        }

        @Override
        public int getPeriodCount() {
            return periodCount;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            int part = partOf(firstPeriod, periodIndex);
            parts[part].getPeriod(periodIndex - firstPeriod[part], period, setIds);
            period.windowIndex += firstWindow[part];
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
            int part = (Integer) ((Object[]) uid)[0];
            if (part < 0 || part >= parts.length) {
                return C.INDEX_UNSET;
            }
            int inner = parts[part].getIndexOfPeriod(((Object[]) uid)[1]);
            return inner == C.INDEX_UNSET ? C.INDEX_UNSET : firstPeriod[part] + inner;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            int part = partOf(firstPeriod, periodIndex);
            // A new array is made on each call, so two uids for one period are not equals(),
            // unlike ExoPlayer's Pair-based uids; getIndexOfPeriod reads the parts by position
            // instead.
            return new Object[]{part, parts[part].getUidOfPeriod(periodIndex - firstPeriod[part])};
        }
    }
}
