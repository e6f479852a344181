/*
 * Checks how FansclubMedalsAdpater lays out a page of medals. Medals whose expiry, in seconds, is
 * still ahead keep their order. An expired one follows a divider as an ExpiredFansClubMedal copy,
 * and a last page ends with a list-end row. Clearing must empty the adapter and notify its
 * observers once.
 */
package com.yy.mobile.fansclub.common.adpater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.fansclub.bean.ExpiredFansClubMedal;
import com.yy.mobile.fansclub.bean.FansClubMedal;
import com.yy.mobile.fansclub.common.FansClubDividingLineItemType;
import com.yy.mobile.fansclub.common.FansClubListEndItemType;
import com.yy.mobile.fansclub.common.ViewTypeProvider;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The medal manager lists live medals first, then a divider and the expired ones as expired
 * copies, and closes the last page with the list end.
 */
@RunWith(RobolectricTestRunner.class)
public class FansclubMedalsAdpaterTest {

    /**
     * Builds a medal with only its id and expiry, given in seconds since the epoch.
     */
    private static FansClubMedal medal(long id, long expiredAtSec) {
        FansClubMedal medal = new FansClubMedal();
        medal.setId(id);
        medal.setExpired_at(expiredAtSec);
        return medal;
    }

    @Test
    public void expiredMedalsFollowADividerAsExpiredCopies() {
        // Seconds, to match the expiry values; plus or minus 3600 is one hour either side of now.
        long now = System.currentTimeMillis() / 1000;
        List<ViewTypeProvider> page = new ArrayList<>();
        page.add(medal(1, now + 3600));
        page.add(medal(2, now + 7200));
        // Medal 3 expired an hour ago, so it must move behind the divider.
        page.add(medal(3, now - 3600));
        FansclubMedalsAdpater adapter = new FansclubMedalsAdpater(RuntimeEnvironment.getApplication());

        // true marks the last page, adding the end row: 2 live + divider + 1 expired + end = 5
        // rows.
        adapter.addMoreDatas(page, true);

        List<ViewTypeProvider> rows = adapter.getMModalBeans();
        assertEquals(5, rows.size());
        assertEquals(1, ((FansClubMedal) rows.get(0)).getId());
        assertEquals(2, ((FansClubMedal) rows.get(1)).getId());
        assertTrue(rows.get(2) instanceof FansClubDividingLineItemType);
        ExpiredFansClubMedal expired = (ExpiredFansClubMedal) rows.get(3);
        assertEquals(3, expired.getId());
        assertTrue(expired.isExpired());
        assertTrue(rows.get(4) instanceof FansClubListEndItemType);
        // The item count matches the row list.
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void clearingTheListTellsTheListViewItIsEmpty() {
        long now = System.currentTimeMillis() / 1000;
        List<ViewTypeProvider> page = new ArrayList<>();
        page.add(medal(1, now + 3600));
        page.add(medal(2, now + 7200));
        FansclubMedalsAdpater adapter = new FansclubMedalsAdpater(RuntimeEnvironment.getApplication());
        // false: not the last page, so no end row is added.
        adapter.addMoreDatas(page, false);
        final int[] changes = {0};
        // Registered after the data is added, so only the clear is counted.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        adapter.clealDatas();

        assertEquals(0, adapter.getItemCount());
        // Exactly one onChanged call: the clear notifies once for the whole list.
        assertEquals(1, changes[0]);
    }
}
