/*
 * Drives the exposure window through successive visible ranges and checks, in order, which
 * positions reach its report callback. Each test builds its window with newWindow, whose provider
 * gives every position the position policy and an always-true policy, so only the ranges decide
 * what is reported.
 */
package com.heytap.yoli.plugin.maintab.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposurePolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feed's exposure window reports each position that leaves the visible range.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposureSlideWindowNewTest {

    /**
     * The report callback appends here in call order; JUnit makes a new test instance per method,
     * so each test starts with an empty list.
     */
    private final List<Integer> reported = new ArrayList<>();

    private ExposureSlideWindowNew newWindow() {
        // This policy answers true for any pair, view and parent, so no item view is needed and
        // the provider can return null.
        ExposurePolicy always = (pair, view, parent) -> true;
        ExposureSlideWindowNew.ItemExposureProvider provider = new ExposureSlideWindowNew.ItemExposureProvider() {
            @Override
            public View getItemView(int position) {
                return null;
            }

            @Override
            public int getPolicyType(int position) {
                return ExposureSlideWindowNew.POLICY_POSITION;
            }

            @Override
            public ExposurePolicy getRealExposurePolicy(int policyType) {
                return always;
            }
        };
        return new ExposureSlideWindowNew((position, pair) -> reported.add(position), provider, null, false, false);
    }

    @Test
    public void positionsAddedBelowTheOldFirstAreReportedWhenTheyScrollAway() {
        ExposureSlideWindowNew window = newWindow();
        // Trace: 3..5 is shown, then 1..7 widens it downward, then 4..7 leaves 1, 2 and 3 behind,
        // so all three are expected in ascending order.
        window.slide(3, 5);
        window.slide(1, 7);
        window.slide(4, 7);

        assertEquals(Arrays.asList(1, 2, 3), reported);
    }

    @Test
    public void anEmptyListRangeDoesNotBlockLaterReports() {
        ExposureSlideWindowNew window = newWindow();
        // Range -1..-1 is the empty list; after 0..3 the slide to 2..5 leaves 0 and 1 behind.
        window.slide(-1, -1);
        window.slide(0, 3);
        window.slide(2, 5);

        assertEquals(Arrays.asList(0, 1), reported);
    }
}
