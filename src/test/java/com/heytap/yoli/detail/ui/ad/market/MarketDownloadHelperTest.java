/*
 * Checks how the market download helper shows a paused download on a download button. A recording
 * button keeps the last text and progress it is given, and the test compares them with the
 * expected resume label and the scaled progress.
 */
package com.heytap.yoli.detail.ui.ad.market;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.market.DownloadView;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An ad's download button follows the market's download state.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDownloadHelperTest {

    /**
     * Records only text and progress. State updates are accepted and dropped, so the test reads
     * the two fields after the helper returns.
     */
    private static class Button implements DownloadView {
        String text;
        int progress;

        @Override
        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void setProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public void setState(int state) {
        }
    }

    @Test
    public void pausedDownloadKeepsItsProgressAndOffersResume() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        Button button = new Button();

        MarketDownloadHelper.Companion.updateButtonText(
                new ApkDownInfo(1, DownStatus.PAUSED, 100, 12, 12.5f, "", "com.example.ad", "", ""), button);

        // The expected 1250 is the 12.5 in the info times 100.
        assertEquals(1250, button.progress);
        assertEquals(app.getString(R.string.advert_app_resume), button.text);
    }
}
