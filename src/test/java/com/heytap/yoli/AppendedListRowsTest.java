/*
 * Each test fills an adapter and then registers an AdapterDataObserver through record, so that
 * only the later change is captured. It then adds rows and asserts the single onItemRangeInserted
 * call's start and count. The first four tests use adapters that are not attached to a view. The
 * album test attaches FeaturedVideoListAdapter to a RecyclerView in an activity, lays it out after
 * each page, and reads the bound view holders to check row order and the end row. JUnit makes a
 * new instance for each test, so the inserted list starts empty every time.
 */
package com.heytap.yoli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.mid_kit.common.bean.AppPushStyle;
import com.heytap.mid_kit.common.bean.FeedInfo;
import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.ItemFragmentVideolistBinding;
import com.heytap.yoli.feature.album.adapter.FeaturedVideoListAdapter;
import com.heytap.yoli.mine.information.AssistantAdapter;
import com.heytap.yoli.mine.information.ReplyAdapter;
import com.heytap.yoli.mine.information.ReplyCallback;
import com.heytap.yoli.plugin.mine.adapter.CollectAdapter;
import com.heytap.yoli.plugin.searchvideo.adapter.SuggestAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows added to a list are announced as inserted at the adapter positions they land at: a further
 * page after three rows in the message, reply and favourites lists, suggestions shown in an empty
 * list, and an album's last page under the album list's header row, whose end row then says no
 * more follow.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendedListRowsTest {

    /**
     * Holds one {start, count} pair per onItemRangeInserted callback, in arrival order; changed,
     * removed and whole-dataset notifications are not recorded.
     */
    private final List<int[]> inserted = new ArrayList<>();

    /**
     * Called after the initial fill, so the setup's own notifications are not counted.
     */
    private void record(RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
    }

    private void assertInserted(int start, int count) {
        // Requires exactly one insertion. Two callbacks such as {3,1} and {4,1}, or a
        // whole-dataset change with no insertion, fail even though they cover the same rows.
        assertArrayEquals(new int[][]{{start, count}}, inserted.toArray(new int[0][]));
    }

    /**
     * Adds the same object count times; the tests need only the number of rows, not distinct ones.
     */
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
        // Three rows are set before recording starts, so the two appended rows land at positions 3
        // and 4, giving {3, 2}.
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
        // Recording starts while the list is still empty, so three suggestions land at positions 0
        // to 2, giving {0, 3}.
        SuggestAdapter adapter = new SuggestAdapter(null);
        record(adapter);
        adapter.setSuggestList(rows(3, new SuggestInfo()));
        assertInserted(0, 3);
    }

    /**
     * from is inclusive and to is exclusive: videos(0, 3) gives ids v0, v1 and v2, and videos(3,
     * 5) gives v3 and v4.
     */
    private static List<FeedsVideoInterestInfo> videos(int from, int to) {
        List<FeedsVideoInterestInfo> videos = new ArrayList<>();
        for (int i = from; i < to; i++) {
            FeedsVideoInterestInfo video = new FeedsVideoInterestInfo();
            video.setArticleId("v" + i);
            videos.add(video);
        }
        return videos;
    }

    @Test
    public void albumVideosAfterTheHeader() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        // the image pipeline the video rows' covers need (its loader reads the native library
        // folder that a device always has)
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ImageLoader2.getInstance(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        FeaturedVideoListAdapter adapter = new FeaturedVideoListAdapter(new FeedClickHandler(), activity, "6003", null, list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator, inserted rows take their final place in the next layout pass.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The first page passes true and the last page passes false; the end row with the no-more
        // text is expected only after the false call.
        adapter.setDatas(videos(0, 3), null, true);
        // Lays out after each change so the RecyclerView creates and binds holders for the current
        // rows.
        layout(list);

        // the album's last page
        adapter.setDatas(videos(3, 5), null, false);
        layout(list);

        // header, five videos in order, end row
        assertEquals(7, list.getChildCount());
        // Position 0 is the header, so position p shows article v(p-1): position 1 shows v0 and
        // position 5 shows v4.
        for (int position = 1; position <= 5; position++) {
            ItemFragmentVideolistBinding row = (ItemFragmentVideolistBinding)
                    ((FeaturedVideoListAdapter.Videoholder) list.findViewHolderForAdapterPosition(position)).getBinding();
            assertEquals("v" + (position - 1), row.getInfo().getArticleId());
        }
        // Child 6 is the last laid-out child, the end row after the five videos.
        TextView end = list.getChildAt(6).findViewById(R.id.end_info);
        assertEquals(activity.getString(R.string.no_more_data_list), end.getText().toString());
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs force 1080 by 20000 pixels, a height large enough for all seven rows to be
        // laid out as children rather than only those a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }
}
