package com.heytap.heytapplayer.upstream;

/**
 * A data source that tells its listeners when it closes and reports the bytes it read from the
 * network.
 */
public interface HeytapDataSource {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    long getNetworkBytesRead();

    /** Whether the first read was served from the local cache. */
    boolean isHitLocalFileCache();

    interface Listener {
        void onDataSourceClosed(HeytapDataSource dataSource);
    }
}
