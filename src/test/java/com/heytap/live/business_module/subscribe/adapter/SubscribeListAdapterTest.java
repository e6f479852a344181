package com.heytap.live.business_module.subscribe.adapter;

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
 * A further page of followed anchors is announced to the list as rows inserted after the current ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeListAdapterTest {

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
        SubscribeListAdapter adapter = new SubscribeListAdapter(RuntimeEnvironment.getApplication());
        adapter.setFollowList(rows(3));
        final List<int[]> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });

        adapter.appendList(rows(2));

        assertArrayEquals(new int[][]{{3, 2}}, inserted.toArray(new int[0][]));
    }
}
