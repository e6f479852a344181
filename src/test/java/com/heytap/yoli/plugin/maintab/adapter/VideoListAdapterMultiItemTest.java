/*
 * Covers the home feed adapter in two steps. The first works on data alone: it checks the view
 * type given to video items, the item class the type provider maps it to, and how the next
 * playable item is found. The second builds a protobuf feed reply and parses it as the app does.
 * It then lays a real RecyclerView out in an activity, so the adapter binds a card, and reads the
 * card's title and duration.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.player.PlayerInitializer;
import com.heytap.yoli.App;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.view.VideoListItemTypeProvider;
import com.heytap.yoli.plugin.maintab.view.VideoViewItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home feed list: video cards are drawn by VideoViewItem, and autoplay skips cards that can't
 * play; a plain video (style 48) of a feed reply is laid out as a card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoListAdapterMultiItemTest {

    @Test
    public void videoCardsGetTheVideoItemViewAndAutoplaySkipsUnplayableOnes() {
        FeedsContext feedsContext = new FeedsContext();
        feedsContext.mContext = RuntimeEnvironment.getApplication();
        VideoListAdapterMultiItem adapter = new VideoListAdapterMultiItem(feedsContext);

        List<FeedsVideoInterestInfo> infos = new ArrayList<>();
        // Four video items, a0 to a3, of which only a1 cannot play.
        for (int i = 0; i < 4; i++) {
            FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
            info.setArticleId("a" + i);
            info.setStyleType(IStyleServerType.VIDEO.getStyleType());
            info.setPlayable(i != 1);
            infos.add(info);
        }
        adapter.setDatas(infos);

        // Video style items get view type 1, which the provider then maps to VideoViewItem.
        assertEquals(1, adapter.getItemViewType(0));
        assertSame(VideoViewItem.class, new VideoListItemTypeProvider(adapter).getItemViewBaseClass(1));

        // Starting from a0, the search skips the unplayable a1 and returns index 2.
        assertEquals(2, adapter.getNextPlayableItemIndex(infos.get(0)));
        // After the last item there is nothing left, so -1 is returned.
        assertEquals(-1, adapter.getNextPlayableItemIndex(infos.get(3)));
    }

    @Test
    public void aPlainVideoOfTheFeedReplyShowsAsAVideoCard() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        ImageLoader2.getInstance(app); // Fresco, for the card's images
        // The player is set up before the cards are bound.
        PlayerInitializer.init(app); // the list player, as the app's start makes it
        // The item a1 points to the articles list through its map, and the article with the same
        // id holds the title and a 65-second video.
        PbFeedList.FeedsList reply = PbFeedList.FeedsList.newBuilder().setOffset(1).setTimeline(1)
                .addItems(PbFeedList.Item.newBuilder().setId("a1").setMap("articles").build())
                .addArticles(PbFeedList.Article.newBuilder().setId("a1").setStatisticsid("s1")
                        .setStatisticsName("n").setStyleType(IStyleServerType.VIDEO.getStyleType())
                        .setTitle("A plain video")
                        .addVideos(PbFeedList.Video.newBuilder().setUrl("http://localhost/v.mp4")
                                .setImage("http://localhost/v.jpg").setVideoId("v1").setLength(65).setViewCnt(1234)
                                .build())
                        .build())
                .build();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        FeedsContext feedsContext = new FeedsContext();
        feedsContext.mContext = activity;
        feedsContext.mActivity = activity;
        VideoListAdapterMultiItem adapter = new VideoListAdapterMultiItem(feedsContext);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // The parser returns a pair; its second part is the list of parsed items the adapter
        // shows.
        adapter.setDatas(FeedsVideoInterestParser.parseFeedsVideoInterestInfo(reply, null).second);
        // Measure and layout with fixed sizes make the RecyclerView create and bind its rows;
        // without them it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        MainTabVideoListItemBinding card = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("A plain video", card.headerTextView.getText().toString());
        // 65 seconds shows as 1 minute and 5 seconds, each field two digits: "01:05".
        assertEquals("01:05", card.durationTextView.getText().toString());
    }
}
