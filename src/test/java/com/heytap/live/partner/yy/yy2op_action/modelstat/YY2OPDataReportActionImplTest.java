/*
 * Calls YY2OPDataReportActionImpl.INSTANCE.report with an empty string, "0" and an empty map.
 * There is no assertion, so it fails only if the call throws.
 */
package com.heytap.live.partner.yy.yy2op_action.modelstat;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YY2OPDataReportActionImplTest {

    @Test
    public void reportWithEmptyParamsDoesNotCrash() {
        YY2OPDataReportActionImpl.INSTANCE.report("", "0", Collections.<String, String>emptyMap());
    }
}
