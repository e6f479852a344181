package com.heytap.mid_kit.common.awards.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Short and small video plays are counted apart, each against its own times and credit list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayCreditsRecordTest {

    @Test
    public void aSmallPlayAfterShortPlaysTakesTheFirstSmallCredit() {
        PlayCreditsConfig config = new PlayCreditsConfig();
        config.setShortVideoTimes(3);
        config.setSmallVideoTimes(3);
        config.setShortVideoCredits(Arrays.asList(new TaskCredit("s1", 1, 0, 0),
                new TaskCredit("s2", 2, 0, 0), new TaskCredit("s3", 3, 0, 0)));
        config.setSmallVideoCredits(Arrays.asList(new TaskCredit("m1", 10, 0, 0),
                new TaskCredit("m2", 20, 0, 0), new TaskCredit("m3", 30, 0, 0)));
        AwardActivityConfig activityConfig = new AwardActivityConfig();
        activityConfig.setConfig(config);
        PlayCreditsRecord record = new PlayCreditsRecord();

        record.circleAdd(activityConfig, 0);
        record.circleAdd(activityConfig, 0);

        assertEquals(10, record.circleAdd(activityConfig, 1));
    }
}
