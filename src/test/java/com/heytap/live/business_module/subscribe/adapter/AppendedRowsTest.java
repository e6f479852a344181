/*
 * Holds four adapters to one notification rule: with three rows already set, appending two must
 * raise exactly one onItemRangeInserted with start 3 and count 2. Each test calls record only
 * after the first list is set. Notifications from that initial set therefore stay out of the log,
 * and only the append is checked.
 */
package com.heytap.live.business_module.subscribe.adapter;

import static org.junit.Assert.assertArrayEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business.commoninterface.bean.SubscribeListData;
import com.heytap.live.business_module.personal_page.adapter.PageListAdapter;
import com.heytap.live.business_module.personal_page.bean.ReplayListData;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A further page appended to a list of three is announced as two rows inserted after them, in
 * the subscribe page's lists, the anchor page's replays and the live tab's recommended anchors.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendedRowsTest {

    /**
     * Each insertion seen, as {positionStart, itemCount}. JUnit builds a new instance per test, so
     * the log starts empty each time.
     */
    private final List<int[]> inserted = new ArrayList<>();

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    private static List<SubscribeListData> anchors(int count) {
        List<SubscribeListData> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(new SubscribeListData());
        }
        return rows;
    }

    /**
     * Only insertions are logged, so an append that calls notifyDataSetChanged or notifies changes
     * leaves the log empty and fails the check.
     */
    private void record(RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
    }

    private void assertTwoInsertedAfterThree() {
        // A second range or a different one, such as {0, 5}, makes the arrays unequal.
        assertArrayEquals(new int[][]{{3, 2}}, inserted.toArray(new int[0][]));
    }

    @Test
    public void recommendedAnchors() {
        RecAnchorListAdapter adapter = new RecAnchorListAdapter(RuntimeEnvironment.getApplication());
        adapter.setRecAnchorList(anchors(3));
        record(adapter);
        adapter.appendRecAnchorList(anchors(2));
        assertTwoInsertedAfterThree();
    }

    @Test
    public void followedAnchors() {
        SubscribeListAdapter adapter = new SubscribeListAdapter(RuntimeEnvironment.getApplication());
        adapter.setFollowList(anchors(3));
        record(adapter);
        adapter.appendList(anchors(2));
        assertTwoInsertedAfterThree();
    }

    @Test
    public void replays() {
        // ReplayListData rows are built inline because anchors only makes SubscribeListData.
        List<ReplayListData> first = new ArrayList<>();
        List<ReplayListData> page = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            first.add(new ReplayListData());
        }
        page.add(new ReplayListData());
        page.add(new ReplayListData());
        PageListAdapter adapter = new PageListAdapter();
        adapter.setLiveList(first);
        record(adapter);
        adapter.appendLiveList(page);
        assertTwoInsertedAfterThree();
    }

    @Test
    public void liveTabRecommendedAnchors() {
        // The live tab module has its own RecAnchorListAdapter, with add instead of append. The
        // fully qualified name keeps it apart from this package's class of the same name.
        com.heytap.yolilivetab.home_list.adapter.RecAnchorListAdapter adapter =
                new com.heytap.yolilivetab.home_list.adapter.RecAnchorListAdapter(RuntimeEnvironment.getApplication());
        adapter.setRecAnchorList(anchors(3));
        record(adapter);
        adapter.addRecAnchorList(anchors(2));
        assertTwoInsertedAfterThree();
    }
}
