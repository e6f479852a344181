package com.heytap.yoli.plugin.maintab.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.yoli.plugin.maintab.view.VideoListItemTypeProvider;
import com.heytap.yoli.plugin.maintab.view.VideoViewItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home feed list: video cards are drawn by VideoViewItem, and autoplay skips cards that can't play. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterMultiItemTest {

    @Test
    public void videoCardsGetTheVideoItemViewAndAutoplaySkipsUnplayableOnes() {
        FeedsContext feedsContext = new FeedsContext();
        feedsContext.mContext = RuntimeEnvironment.getApplication();
        VideoListAdapterMultiItem adapter = new VideoListAdapterMultiItem(feedsContext);

        List<FeedsVideoInterestInfo> infos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
            info.setArticleId("a" + i);
            info.setStyleType(IStyleServerType.VIDEO.getStyleType());
            info.setPlayable(i != 1);
            infos.add(info);
        }
        adapter.setDatas(infos);

        assertEquals(1, adapter.getItemViewType(0));
        assertSame(VideoViewItem.class, new VideoListItemTypeProvider(adapter).getItemViewBaseClass(1));

        assertEquals(2, adapter.getNextPlayableItemIndex(infos.get(0)));
        assertEquals(-1, adapter.getNextPlayableItemIndex(infos.get(3)));
    }
}
