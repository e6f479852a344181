package com.heytap.live.business_module.personal_page.adapter;

import static org.junit.Assert.assertArrayEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business_module.personal_page.bean.ReplayListData;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A further page of replays is announced to the list as rows inserted after the current ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PageListAdapterTest {

    private static List<ReplayListData> rows(int count) {
        List<ReplayListData> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(new ReplayListData());
        }
        return rows;
    }

    @Test
    public void appendingAPageInsertsItsRowsAfterTheCurrentOnes() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        PageListAdapter adapter = new PageListAdapter();
        adapter.setLiveList(rows(3));
        final List<int[]> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });

        adapter.appendLiveList(rows(2));

        assertArrayEquals(new int[][]{{3, 2}}, inserted.toArray(new int[0][]));
    }
}
