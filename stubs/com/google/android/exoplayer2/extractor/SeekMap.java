// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): maps seek times to byte positions.
package com.google.android.exoplayer2.extractor;

/**
 * A null point is kept here; ExoPlayer's constructor rejects null with a NullPointerException.
 */
public interface SeekMap {
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }

    final class Unseekable implements SeekMap {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            return new SeekPoints(SeekPoint.START);
        }
    }

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);
}
