// Stand-in for the oaps market SDK's download info under its short class name (callers:
// MarketDownloadManager, DownloadStatusTask): the same info as DownloadInfo.
package com.fenrenia.oaps.api.download;

public class d_2 extends DownloadInfo {

    public d_2(String pkgName) {
        setPkgName(pkgName);
    }
}
