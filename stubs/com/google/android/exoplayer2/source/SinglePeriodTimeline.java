// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a timeline of one window holding one period.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {
    private static final Object UID = new Object();

    private final long durationUs;
    private final boolean isSeekable;
    private final boolean isDynamic;
    private final Object tag;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic, Object tag) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.tag = tag;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        return window.set(setTag ? tag : null, C.TIME_UNSET, C.TIME_UNSET, isSeekable, isDynamic, 0, durationUs, 0, 0, 0);
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        if (periodIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        Object uid = setIds ? UID : null;
        // The period id stays null here; ExoPlayer sets both id and uid to the shared UID when
        // setIds is true.
        return period.set(null, uid, 0, durationUs, 0);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return UID.equals(uid) ? 0 : C.INDEX_UNSET;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        if (periodIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        return UID;
    }
}
