/*
 * Checks that items passed to MultiItemViewAdapter.addDatas right after clearAll are counted by
 * getItemCount.
 */
package com.heytap.mid_kit.common.itemadapter;

import static org.junit.Assert.assertEquals;

import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MultiItemViewAdapterTest {

    /**
     * Builds a minimal item whose id and title are the given string and whose view type is 0.
     */
    private static BaseDataInfo item(String id) {
        return new BaseDataInfo() {
            @Override public int getViewType() { return 0; }
            @Override public String getId() { return id; }
            @Override public String getTitle() { return id; }
        };
    }

    @Test
    public void addDatasAfterClearAllShowsTheNewItems() {
        // This is an empty anonymous subclass of the adapter, built on a new FeedsContext.
        MultiItemViewAdapter<BaseDataInfo, MultiItemViewAdapter.ViewHolder> adapter =
                new MultiItemViewAdapter<BaseDataInfo, MultiItemViewAdapter.ViewHolder>(new FeedsContext()) { };

        // clearAll comes first so that the add follows a clear, the case under test. Two added
        // items must give a count of 2.
        adapter.clearAll();
        adapter.addDatas(Arrays.asList(item("a"), item("b")));

        assertEquals(2, adapter.getItemCount());
    }
}
