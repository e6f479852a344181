/*
 * Checks that the uncatch_crash_flag count in CommonPref stays at 1 when a run starts and its
 * report is asked for before any activity has been seen.
 */
package com.yy.mobile.crash;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.CommonPref;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The persisted count of runs that have not ended cleanly, as the crash reporter keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class UncatchCrashReporterTest {

    @Test
    public void runReportedBeforeItsFirstActivityStaysCounted() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Reset to 0, so the final value of 1 comes from this run alone.
        CommonPref.getInstance().putInt("uncatch_crash_flag", 0);
        UncatchCrashReporter.handleMessage(UncatchCrashReporter.MESSAGE_START, RuntimeEnvironment.getApplication());

        // The stats callback ignores its input; only the flag left afterwards is checked.
        UncatchCrashReporter.handleMessage(UncatchCrashReporter.MESSAGE_REPORT, new UncatchCrashReporter.StatsCallback() {
            @Override
            public void addStats(Map<String, String> stats) {
            }
        });

        // The report must neither clear nor lower the count of this unfinished run.
        assertEquals(1, CommonPref.getInstance().getInt("uncatch_crash_flag"));
    }
}
