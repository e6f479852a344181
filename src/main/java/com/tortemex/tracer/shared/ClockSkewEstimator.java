/*
 * Estimates the offset between a local and a remote clock from four-timestamp exchanges, NTP
 * style. addSample turns each exchange into an offset and a round-trip delay and keeps the newest
 * eight. update then takes the offset of the lowest-delay sample as the candidate. A candidate is
 * adopted only if it lies within three standard deviations of the current offset, or once eight
 * samples have arrived since the last adoption. One lock guards the sample list and the offset for
 * all readers and writers. NoopClockSkewEstimator ignores samples and always reports zero offset
 * and readiness.
 */
package com.tortemex.tracer.shared;

import java.util.Iterator;
import java.util.LinkedList;

class ClockSkewEstimator {

    private final Object lock = new Object();
    private LinkedList<Sample> samples = new LinkedList<Sample>();
    private long offset = 0L;
    /**
     * Starts above 7 so the first real candidate is always adopted, whatever its spread.
     */
    private int updatesSinceReset = 8;

    private class Sample {

        long delay;
        long offsetValue;

        Sample(long d, long o) {
            delay = d;
            offsetValue = o;
        }
    }

    /**
     * The list is empty here, so update sees candidate 0 equal to the current 0 and returns before
     * dividing by the sample count.
     */
    ClockSkewEstimator() {
        update();
    }

    /**
     * Example: t0=100, t1=150, t2=160, t3=120 gives offset ((50)+(40))/2 = 45 and delay (20)-(10)
     * = 10.
     */
    void addSample(long t0, long t1, long t2, long t3) {

        long offset;
        long delay;
        // A sample with any non-positive timestamp is still stored, but its maximal delay means
        // the strict < in update never selects it.
        if (t0 <= 0 || t1 <= 0 || t2 <= 0 || t3 <= 0) {
            offset = 0L;
            delay = Long.MAX_VALUE;

        } else {
            // clock offset and round-trip delay from the four timestamps
            offset = ((t1 - t0) + (t2 - t3)) / 2;
            delay = (t3 - t0) - (t2 - t1);
        }

        synchronized (lock) {
            // push adds at the head, so removeLast drops the oldest sample and holds the list at
            // eight.
            if (samples.size() == 8) {
                samples.removeLast();
            }
            samples.push(new Sample(delay, offset));
            updatesSinceReset++;
            update();
        }
    }

    /**
     * Callers must hold lock, except the constructor, whose list is still empty.
     */
    private void update() {
        long lowest = Long.MAX_VALUE;
        long offset = 0;
        long stdDev = 0;
        for (Sample s : samples) {
            if (s.delay < lowest) {
                lowest = s.delay;
                offset = s.offsetValue;
            }
        }

        // Also avoids the standard deviation work when the best sample has not changed.
        if (offset == this.offset) {
            // nothing changed
            return;
        }

        long sumMeanSquare = 0;
        for (Sample s : samples) {
            sumMeanSquare += Math.pow(offset - s.offsetValue, 2);
        }
        // The deviation is measured around the candidate, not the mean, with integer division
        // truncating the variance.
        stdDev = (long) Math.sqrt(sumMeanSquare / samples.size());

        // The counter is bumped before this call, so after an adoption the eighth following sample
        // forces acceptance even if it lies far outside 3σ.
        if (updatesSinceReset > 7 || Math.abs(this.offset - offset) < stdDev * 3) {
            this.offset = offset;
            updatesSinceReset = 0;
        }
    }

    long getOffset() {
        synchronized (lock) {
            return offset;
        }
    }

    /**
     * Needs at least four samples, counting any stored with invalid timestamps.
     */
    boolean isReady() {
        synchronized (lock) {
            return samples.size() > 3;
        }
    }

    int getSampleCount() {
        synchronized (lock) {
            return samples.size();
        }
    }

    static class NoopClockSkewEstimator extends ClockSkewEstimator {
        @Override
        void addSample(long t0, long t1, long t2, long t3) {
        }

        @Override
        boolean isReady() {
            return true;
        }

        @Override
        long getOffset() {
            return 0;
        }

        @Override
        int getSampleCount() {
            return 0;
        }
    }
}
