/*
 * Calls addItemTypeV2 on two PageElementEntity modules with one shared row list and counts the
 * AarDetailItemEntity rows added. A module with no groups and the third argument true returns
 * "history" and adds one row. One with showFlag 1 and two single-content groups also adds only one
 * row.
 */
package com.heytap.longvideo.core.entity;

import static org.junit.Assert.assertEquals;

import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.entity.SignGroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page module turns its groups into the rows of the channel page. */
@RunWith(RobolectricTestRunner.class)
public class PageElementEntityTest {

    @Test
    public void historyWithoutGroupsAndSingleColumnModuleEachGiveOneRow() {
        PageElementEntity history = new PageElementEntity();
        history.signGroups = new ArrayList<>();
        List<AarDetailItemEntity> rows = new ArrayList<>();
        assertEquals("history", history.addItemTypeV2(rows, 1, true, false, false));
        assertEquals(1, rows.size());

        PageElementEntity single = new PageElementEntity();
        single.showFlag = 1;
        single.signGroups = Arrays.asList(group(), group());
        // Cleared so the second count covers only the second module's rows.
        rows.clear();
        single.addItemTypeV2(rows, 1, false, false, false);
        assertEquals(1, rows.size());
    }

    private static SignGroupEntity group() {
        SignGroupEntity group = new SignGroupEntity();
        // Each group gets a mutable list holding one empty content entity.
        group.contents = new ArrayList<>(Arrays.asList(new SignContentEntity()));
        return group;
    }
}
