package com.heytap.yoli.detail.ui.ad.market;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.ad.market.ApkDownInfo;

/**
 * Listens to the market download of one package. The download manager keeps it weakly and calls
 * it on the main thread.
 */
public interface DownloadListener2 {

    /** The package this listener follows. */
    @Nullable
    String getPkgName();

    /** Refreshes the progress and UI; a null info means idle. */
    void refreshState(@Nullable ApkDownInfo downInfo);

    void onDownloadStart();

    void onUpdate(@NonNull ApkDownInfo downInfo);
}
