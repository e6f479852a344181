// Stand-in for the oaps market SDK's download status listener under its short name (callers:
// MarketDownloadManager): onChange gets each status change that DownloadApi reports.
package com.fenrenia.oaps.api.download;

public interface g_2 {
    void onChange(DownloadInfo info);
}
