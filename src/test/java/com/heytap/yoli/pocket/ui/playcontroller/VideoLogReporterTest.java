package com.heytap.yoli.pocket.ui.playcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pocket-boy video log ties one video's play, end, like and comment events by one joint id.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLogReporterTest {

    @Test
    public void oneVideoKeepsItsJointIdAndTheNextVideoGetsAFreshOne() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        VideoLogReporter reporter = VideoLogReporter.getInstance();
        FeedsVideoInterestInfo first = new FeedsVideoInterestInfo();
        first.setArticleId("a1");
        FeedsVideoInterestInfo second = new FeedsVideoInterestInfo();
        second.setArticleId("b2");

        String firstId = reporter.generateActionId(first);
        assertTrue(firstId.startsWith("a1"));
        assertEquals(firstId, reporter.generateActionId(first));

        String secondId = reporter.generateActionId(second);
        assertTrue(secondId.startsWith("b2"));
        assertNotEquals(firstId, secondId);
        assertEquals(secondId, reporter.generateActionId(null));
    }
}
