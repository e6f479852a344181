/*
 * Fills the related-videos adapter with three articles, then keeps a running row count through an
 * observer while the data is cleared: a full change resets the count to the adapter's size,
 * inserts add to it and removals subtract from it. After one clear the count must be two, and
 * clearing again with an empty list or with null must leave it at two.
 */
package com.heytap.yoli.detail.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Clearing the related videos announces changes that add up to the rows left: the header and the
 * empty row.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeVideoAdapterTest {

    /**
     * The row count as announced so far; it starts at the size after the first fill.
     */
    private int announced;

    @Test
    public void clearingAShownListAnnouncesTheEmptyRow() {
        RelativeVideoAdapter adapter = new RelativeVideoAdapter(RuntimeEnvironment.getApplication());
        PbFeedList.Article article = PbFeedList.Article.newBuilder().setId("a").setStatisticsid("s")
                .setStatisticsName("n").setStyleType(IStyleServerType.VIDEO.getStyleType()).setTitle("t").build();
        // The same article three times is enough, because only the number of rows matters here.
        adapter.setData(Arrays.asList(article, article, article));
        announced = adapter.getItemCount();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                announced = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced -= itemCount;
            }
        });

        // Starting from the filled size, the removals and inserts announced by this clear must net
        // out to two rows.
        adapter.setData(new ArrayList<>());
        assertEquals(2, announced);

        // an empty list already shows the empty row, so clearing it announces nothing more
        adapter.setData(new ArrayList<>());
        // A null list is treated like an empty one: it announces no further change.
        adapter.setData(null);
        assertEquals(2, announced);
    }
}
