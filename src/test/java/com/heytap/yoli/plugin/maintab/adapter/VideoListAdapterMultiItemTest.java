package com.heytap.yoli.plugin.maintab.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home feed list: a video card is built by its item view, and autoplay skips cards that can't play. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterMultiItemTest {

    @Test
    public void buildsVideoCardAndFindsNextPlayableItem() {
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
        VideoListAdapterMultiItem.ViewHolder holder = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        assertTrue(holder.binding instanceof MainTabVideoListItemBinding);

        assertEquals(2, adapter.getNextPlayableItemIndex(infos.get(0)));
        assertEquals(-1, adapter.getNextPlayableItemIndex(infos.get(3)));
    }
}
