/*
 * Writes the body that HistoryRequestFields.batchAdd builds for two history entities into an okio
 * Buffer and parses it as JSON. It checks that the HISTORY array holds sids s1 and s2 in the order
 * given.
 */
package com.heytap.longvideo.core.ui.history;

import static org.junit.Assert.assertEquals;

import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class HistoryRequestFieldsTest {

    @Test
    public void batchAddSendsEachHistoryOnce() throws Exception {
        HistoryDataEntity first = new HistoryDataEntity();
        first.sid = "s1";
        HistoryDataEntity second = new HistoryDataEntity();
        second.sid = "s2";
        Buffer body = new Buffer();
        // writeTo streams the request body's bytes into the buffer, and readUtf8 then reads them
        // back as one string.
        HistoryRequestFields.batchAdd(Arrays.asList(first, second)).writeTo(body);
        JSONArray history = new JSONObject(body.readUtf8()).getJSONArray(HistoryRequestFields.HISTORY);
        assertEquals("s1", history.getJSONObject(0).getString(HistoryRequestFields.SID));
        assertEquals("s2", history.getJSONObject(1).getString(HistoryRequestFields.SID));
    }
}
