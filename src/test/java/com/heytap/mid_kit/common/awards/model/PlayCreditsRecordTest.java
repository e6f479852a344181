/*
 * Checks PlayCreditsRecord.circleAdd in both the awards model and the task center model. Each call
 * records one play of the given type (0 short, 1 small in these calls) and returns the credit
 * earned for it. Two short plays must not move the small-video position, so the first small play
 * still earns the first small credit.
 */
package com.heytap.mid_kit.common.awards.model;

import static org.junit.Assert.assertEquals;

import com.heytap.mid_kit.common.taskcenter.awards.model.TaskConfigDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Short and small video plays are counted apart, each against its own times and credit list, in
 * the awards record and in the task center's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayCreditsRecordTest {

    @Test
    public void aSmallPlayAfterShortPlaysTakesTheFirstSmallCredit() {
        PlayCreditsConfig config = new PlayCreditsConfig();
        config.setShortVideoTimes(3);
        config.setSmallVideoTimes(3);
        // Credits differ per type and step (1, 2, 3 for short; 10, 20, 30 for small), so the
        // returned number shows which list and which position were used.
        config.setShortVideoCredits(Arrays.asList(new TaskCredit("s1", 1, 0, 0),
                new TaskCredit("s2", 2, 0, 0), new TaskCredit("s3", 3, 0, 0)));
        config.setSmallVideoCredits(Arrays.asList(new TaskCredit("m1", 10, 0, 0),
                new TaskCredit("m2", 20, 0, 0), new TaskCredit("m3", 30, 0, 0)));
        AwardActivityConfig activityConfig = new AwardActivityConfig();
        activityConfig.setConfig(config);
        PlayCreditsRecord record = new PlayCreditsRecord();

        // Two short plays bring the short count to 2 of its 3 times.
        record.circleAdd(activityConfig, 0);
        record.circleAdd(activityConfig, 0);

        // A shared counter would be at 2 here and return the third small credit, 30. Counted
        // apart, the small count is 0 and returns 10.
        assertEquals(10, record.circleAdd(activityConfig, 1));
    }

    @Test
    public void theTaskCenterRecordCountsTypesApartToo() {
        com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsConfig config =
                new com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsConfig();
        config.setShortVideoTimes(3);
        config.setSmallVideoTimes(3);
        config.setShortVideoCredits(Arrays.asList(new TaskConfigDetail("s1", 1, 0, 0),
                new TaskConfigDetail("s2", 2, 0, 0), new TaskConfigDetail("s3", 3, 0, 0)));
        config.setSmallVideoCredits(Arrays.asList(new TaskConfigDetail("m1", 10, 0, 0),
                new TaskConfigDetail("m2", 20, 0, 0), new TaskConfigDetail("m3", 30, 0, 0)));
        com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig activityConfig =
                new com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig();
        activityConfig.setConfig(config);
        com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsRecord record =
                new com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsRecord();

        // These are the same steps as above, run against the task center classes, whose credits
        // are TaskConfigDetail entries.
        record.circleAdd(activityConfig, 0);
        record.circleAdd(activityConfig, 0);

        assertEquals(10, record.circleAdd(activityConfig, 1));
    }
}
