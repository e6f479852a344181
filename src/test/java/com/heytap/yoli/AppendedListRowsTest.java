package com.heytap.yoli;

import static org.junit.Assert.assertArrayEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.mid_kit.common.bean.AppPushStyle;
import com.heytap.mid_kit.common.bean.FeedInfo;
import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.yoli.mine.information.AssistantAdapter;
import com.heytap.yoli.mine.information.ReplyAdapter;
import com.heytap.yoli.mine.information.ReplyCallback;
import com.heytap.yoli.plugin.mine.adapter.CollectAdapter;
import com.heytap.yoli.plugin.searchvideo.adapter.SuggestAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows added to a list are announced as inserted at the adapter positions they land at: a further
 * page after three rows in the message, reply and favourites lists, and suggestions shown
 * in an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendedListRowsTest {

    private final List<int[]> inserted = new ArrayList<>();

    private void record(RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
    }

    private void assertInserted(int start, int count) {
        assertArrayEquals(new int[][]{{start, count}}, inserted.toArray(new int[0][]));
    }

    private static <T> List<T> rows(int count, T row) {
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void assistantMessages() {
        VideoPushMessage message = new VideoPushMessage();
        message.setAppPushStyle(AppPushStyle.TEXT.getStyle());
        AssistantAdapter adapter = new AssistantAdapter(RuntimeEnvironment.getApplication(),
                new ItemClickListener<VideoPushMessage>());
        adapter.setData(rows(3, message));
        record(adapter);
        adapter.appendData(rows(2, message));
        assertInserted(3, 2);
    }

    @Test
    public void replies() {
        ReplyAdapter adapter = new ReplyAdapter(RuntimeEnvironment.getApplication(), new ReplyCallback());
        adapter.updataData(rows(3, PbReplyNotices.ReplyNotice.getDefaultInstance()));
        record(adapter);
        // as the reply page passes it: the old size and the new size
        adapter.setData(rows(2, PbReplyNotices.ReplyNotice.getDefaultInstance()), 3, 5);
        assertInserted(3, 2);
    }

    @Test
    public void collectedVideos() {
        CollectAdapter adapter = new CollectAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(rows(3, new FeedInfo()));
        record(adapter);
        adapter.addData(rows(2, new FeedInfo()));
        assertInserted(3, 2);
    }

    @Test
    public void suggestionsInAnEmptyList() {
        SuggestAdapter adapter = new SuggestAdapter(null);
        record(adapter);
        adapter.setSuggestList(rows(3, new SuggestInfo()));
        assertInserted(0, 3);
    }
}
