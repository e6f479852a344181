/*
 * Checks that each built-in JSON default of a fresh MobileLiveConfigData is valid JSON.
 */
package com.garvato.core.config.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobileLiveConfigDataTest {

    @Test
    public void builtInJsonDefaultsParse() throws Exception {
        MobileLiveConfigData data = new MobileLiveConfigData();
        for (String json : new String[]{data.resolution, data.hwEncoder, data.multiResolution,
                data.arenaResolution, data.multiUserLianmai, data.h265LianmaiConfig}) {
            // The constructor throws JSONException on malformed text, which fails the test. The
            // parsed object itself is not used.
            new JSONObject(json);
        }
    }
}
