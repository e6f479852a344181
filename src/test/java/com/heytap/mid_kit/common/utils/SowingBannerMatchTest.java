package com.heytap.mid_kit.common.utils;

import static org.junit.Assert.assertEquals;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.heytap.yoli.utils.ListIntersectUtils;
import com.heytap.yoli.utils.StringComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A feed banner keeps the stored sowing items whose ids its item lists, matched the way
 * FeedsVideoInterestParser does it: both lists sorted, then walked together.
 */
public class SowingBannerMatchTest {

    private static SowingItem item(String id) {
        return new SowingItem(id, "", "", "", 0, "", 0L, 0L, "", "", false);
    }

    @Test
    public void bannerKeepsOnlyTheSowingItemsItNamesWhateverTheOrder() {
        List<SowingItem> stored = new ArrayList<>(Arrays.asList(item("c"), item("a"), item(""), item("b")));
        List<String> bannerIds = new ArrayList<>(Arrays.asList("b", "x", "a"));

        List<SowingItem> matched = ListIntersectUtils.findSameElement(
                stored, new SowingItemIdComparator(),
                bannerIds, new StringComparator(), new SowingIdStringComparator());

        assertEquals(2, matched.size());
        assertEquals("a", matched.get(0).getSowingId());
        assertEquals("b", matched.get(1).getSowingId());
    }
}
