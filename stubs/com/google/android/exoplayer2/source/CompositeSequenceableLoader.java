// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): paces several loaders as one: buffered up to the least buffered, and loading continued on those furthest behind.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;

/**
 * Unlike ExoPlayer's, continueLoading here advances only loaders at the smallest next-load
 * position, not those behind the playback position.
 */
public class CompositeSequenceableLoader implements SequenceableLoader {
    protected final SequenceableLoader[] loaders;

    public CompositeSequenceableLoader(SequenceableLoader[] loaders) {
        this.loaders = loaders;
    }

    @Override
    public final long getBufferedPositionUs() {
        long min = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long position = loader.getBufferedPositionUs();
            if (position != C.TIME_END_OF_SOURCE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? C.TIME_END_OF_SOURCE : min;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long min = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long position = loader.getNextLoadPositionUs();
            if (position != C.TIME_END_OF_SOURCE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? C.TIME_END_OF_SOURCE : min;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        for (SequenceableLoader loader : loaders) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        do {
            madeProgressThisIteration = false;
            long next = getNextLoadPositionUs();
            if (next == C.TIME_END_OF_SOURCE) {
                break;
            }
            for (SequenceableLoader loader : loaders) {
                long loaderNext = loader.getNextLoadPositionUs();
                // Since next is the minimum, this holds only when loaderNext equals it.
                if (loaderNext != C.TIME_END_OF_SOURCE && loaderNext <= next) {
                    madeProgressThisIteration |= loader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }
}
