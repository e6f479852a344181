// Stand-in for the oaps market SDK's download status (callers: MarketDownloadManager,
// DownloadStatusTask): each status has the int index that d_2.getStatus carries.
package com.fenrenia.oaps.api.download;

public enum DownloadStatus {
    UNINITIALIZED(-1),
    PREPARE(0),
    STARTED(1),
    PAUSED(2),
    FINISHED(3),
    FAILED(4),
    RESERVED(5),
    UPDATE(6),
    INSTALLING(7),
    INSTALLED(8);

    private final int index;

    DownloadStatus(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    /** Null for an index that no status has. */
    public static DownloadStatus valueOf(int index) {
        for (DownloadStatus status : values()) {
            if (status.index == index) {
                return status;
            }
        }
        return null;
    }
}
