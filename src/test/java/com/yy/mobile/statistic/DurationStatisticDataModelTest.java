/*
 * Subclasses DurationStatisticDataModel with a fixed action name. Checks that onEventEnd, given an
 * explicit end time, returns that time minus the value onEventBegin returned.
 */
package com.yy.mobile.statistic;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An event ended at a given time lasts from its start to that time.
 */
@RunWith(RobolectricTestRunner.class)
public class DurationStatisticDataModelTest {

    /**
     * The smallest concrete model: getActionName is the only method the subclass has to supply.
     */
    private static class Model extends DurationStatisticDataModel {
        @Override
        protected String getActionName() {
            return "test";
        }
    }

    @Test
    public void endingAtAGivenTimeGivesTheTimeSinceTheStart() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Model model = new Model();
        long start = model.onEventBegin();

        // Ending 3000 after the returned start must give 3000, in the same unit as onEventBegin's
        // value.
        assertEquals(3000, model.onEventEnd(start + 3000));
    }
}
