// Stand-in for the oaps market SDK's download info as its storage classes name it (callers:
// DownloadController, CachingStorage, MemoryStorage, StorageListener, DownloadListener3, ...): the
// same info as DownloadInfo.
package com.fenrenia.oaps.api.download;

public class DownloadListener2 extends DownloadInfo {
}
