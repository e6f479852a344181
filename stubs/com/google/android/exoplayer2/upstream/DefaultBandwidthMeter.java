// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): estimates the bandwidth from the bytes and time of transfers.
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private long bitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;
    private int streamCount;
    private long sampleStartTimeMs;
    private long sampleBytesTransferred;

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        if (streamCount++ == 0) {
            sampleStartTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        if (isNetwork) {
            sampleBytesTransferred += bytes;
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork || streamCount == 0) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        long elapsedMs = nowMs - sampleStartTimeMs;
        if (elapsedMs > 0 && sampleBytesTransferred > 0) {
            // Each sample replaces the estimate outright; ExoPlayer instead feeds samples into a
            // weighted sliding percentile and waits for enough time or bytes before changing the
            // estimate.
            bitrateEstimate = sampleBytesTransferred * 8000 / elapsedMs;
        }
        if (--streamCount > 0) {
            sampleStartTimeMs = nowMs;
        }
        sampleBytesTransferred = 0;
    }
}
