// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): told about data transfers of a DataSource.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
    /**
     * These callbacks are empty defaults here, while ExoPlayer's TransferListener declares them
     * abstract.
     */
    default void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    default void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    default void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    }

    default void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }
}
