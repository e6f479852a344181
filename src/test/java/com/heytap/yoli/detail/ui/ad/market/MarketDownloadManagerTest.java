/*
 * Drives the shared MarketDownloadManager singleton with market status reports and checks what
 * reaches a registered listener or the manager's per-package query. Each report is built as a
 * DownloadInfo and run through DownloadStatusTask on the test thread, so its effect shows as soon
 * as the call returns. State the singleton keeps for the package carries from one report to the
 * next.
 */
package com.heytap.yoli.detail.ui.ad.market;

import static org.junit.Assert.assertEquals;

import com.fenrenia.oaps.api.download.DownloadInfo;
import com.fenrenia.oaps.api.download.DownloadStatus;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The market's status callbacks reach an ad's download state as the market reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDownloadManagerTest {
    /**
     * The reports, the listener and the query all use this name, so all three address the same
     * package.
     */
    private static final String PKG = "com.example.ad";

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    private static void marketReports(DownloadStatus status, float percent) {
        DownloadInfo info = new DownloadInfo();
        info.setPkgName(PKG);
        info.setStatus(status.index());
        info.setPercent(percent);
        info.setTotalLength(1000);
        // Run directly instead of posted, so the update lands before the next statement.
        new DownloadStatusTask(info, "", new Object[0], info).run();
    }

    @Test
    public void appThatIsNotThereIsNotShownInstalled() {
        List<ApkDownInfo> updates = new ArrayList<>();
        DownloadListener2 listener = new DownloadListener2() {
            @Override
            public String getPkgName() {
                return PKG;
            }

            @Override
            public void refreshState(ApkDownInfo downInfo) {
            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onUpdate(ApkDownInfo downInfo) {
                updates.add(downInfo);
            }
        };
        MarketDownloadManager.INSTANCE.registerListener(listener);

        marketReports(DownloadStatus.UNINITIALIZED, 0);

        assertEquals(DownStatus.UNINITIALIZED, updates.get(0).getStatus());
        MarketDownloadManager.INSTANCE.unRegisterListener(listener);
    }

    @Test
    public void downloadStartedAgainAfterFinishingShowsItsOwnProgress() {
        // A start at 10 percent of the 1000 total length, after a finished report, gives 100
        // current bytes and not the finished download's 1000.
        marketReports(DownloadStatus.FINISHED, 100);
        marketReports(DownloadStatus.STARTED, 10);

        assertEquals(100, MarketDownloadManager.INSTANCE.queryState(PKG).getCurrentBytes());
    }
}
