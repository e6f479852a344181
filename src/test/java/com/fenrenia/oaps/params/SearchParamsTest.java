/*
 * Checks that setTraceId on the wrapper writes into the very map it was created over, under the
 * key "traceId".
 */
package com.fenrenia.oaps.params;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SearchParamsTest {

    @Test
    public void setTraceIdStoresIt() {
        Map<String, Object> map = new HashMap<>();
        SearchParams.create9(map).setTraceId("t1");
        assertEquals("t1", map.get("traceId"));
    }
}
