/*
 * Loads two history entries a day apart, selects them all and deletes the selected rows. It checks
 * the item count and selection count at each step.
 */
package com.heytap.yoli.plugin.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.yoli.plugin.mine.adapter.LongHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Long-video history: "select all" then delete takes every entry off the list, date rows included. */
@RunWith(RobolectricTestRunner.class)
public class LongHistoryAdapterTest {

    @Test
    public void selectAllThenDeleteEmptiesTheList() {
        List<HistoryDataEntity> history = new ArrayList<>();
        for (long day = 0; day < 2; day++) {
            HistoryDataEntity entry = new HistoryDataEntity();
            // A day is 86,400,000 ms, so the two entries fall on different days and each gets its
            // own date row.
            entry.historyTime = 1_600_000_000_000L + day * 86_400_000L;
            history.add(entry);
        }
        LongHistoryAdapter adapter = new LongHistoryAdapter();
        adapter.setData(history);
        assertEquals(5, adapter.getItemCount()); // two date rows, two entries, one footer

        // With nothing selected beforehand, this selects every entry; the count of 2 shows that
        // date rows and the footer are not counted.
        adapter.reverseSelect();
        assertTrue(adapter.isAllSelected());
        assertEquals(2, adapter.getSelectCnt());

        adapter.removeData(adapter.getSelectRow());
        // The count is zero, not one: the date rows and the footer go with the last entries.
        assertEquals(0, adapter.getItemCount());
    }
}
