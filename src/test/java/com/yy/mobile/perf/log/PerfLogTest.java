package com.yy.mobile.perf.log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An error report logs its message text as it is. */
@RunWith(RobolectricTestRunner.class)
public class PerfLogTest {

    @Test
    public void errorWithAPercentSignInTheMessageIsLogged() {
        PerfLog.error("PerfLogTest", "upload stopped at 50% done", new RuntimeException("network"));
    }
}
