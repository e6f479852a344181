package com.heytap.yolilivetab.home_list.adapter;

import static org.junit.Assert.assertArrayEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business.commoninterface.bean.SubscribeListData;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's further page of recommended anchors is announced to the grid as items inserted after the current ones.
 */
@RunWith(RobolectricTestRunner.class)
public class RecAnchorListAdapterTest {

    private static List<SubscribeListData> rows(int count) {
        List<SubscribeListData> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(new SubscribeListData());
        }
        return rows;
    }

    @Test
    public void appendingAPageInsertsItsRowsAfterTheCurrentOnes() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        RecAnchorListAdapter adapter = new RecAnchorListAdapter(RuntimeEnvironment.getApplication());
        adapter.setRecAnchorList(rows(3));
        final List<int[]> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });

        adapter.addRecAnchorList(rows(2));

        assertArrayEquals(new int[][]{{3, 2}}, inserted.toArray(new int[0][]));
    }
}
