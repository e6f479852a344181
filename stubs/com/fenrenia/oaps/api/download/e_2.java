// Stand-in for the oaps market SDK's download request under its short class name (callers:
// MarketDownloadManager); it is the tree's DownloadRequest, built through the same builder.
package com.fenrenia.oaps.api.download;

public final class e_2 {

    private e_2() {
    }

    public static DownloadRequest.DownloadRequestBuilder newBuilder() {
        return DownloadRequest.newBuilder();
    }
}
