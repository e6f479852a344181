package com.heytap.yoli.plugin.maintab.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Item views read their arguments from a map; an argument that is not there gives the default.
 */
public class MapValueGetterTest {

    @Test
    public void aMissingKeyInANonEmptyMapGivesTheDefault() {
        Map<String, Object> map = new HashMap<>();
        map.put("ModuleID", "m1");

        int modelPos = MapValueGetter.getMapValue(map, "ModelPos", 0);
        assertEquals(0, modelPos);
    }
}
