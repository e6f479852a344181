// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): estimates the bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();

    TransferListener getTransferListener();
}
