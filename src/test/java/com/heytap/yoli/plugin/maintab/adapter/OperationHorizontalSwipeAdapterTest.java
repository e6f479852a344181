/*
 * Binds one strip item whose length is 3600 seconds and checks that its subtitle reads "1:00:00".
 * The item is bound directly through the adapter, with a horizontal RecyclerView as the parent,
 * and the list is never laid out.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.yoli.App;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * The home feed's horizontal strip shows each video's length under its title in the h:mm:ss form
 * once it reaches an hour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationHorizontalSwipeAdapterTest {

    @Test
    public void aOneHourVideoShowsItsLengthAsOneHour() {
        Application app = RuntimeEnvironment.getApplication();
        // The app gets a native library directory under its files directory before the image
        // loader is set up.
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        ImageLoader2.getInstance(app); // Fresco, for the item's image
        SlideTopicStyle.SlideTopicItem item = new SlideTopicStyle.SlideTopicItem();
        item.title = "A one-hour video";
        // 3600 seconds is exactly one hour, the point at which an hour field is expected in the
        // text.
        item.length = 3600; // seconds, as the feed sends it
        SlideTopicStyle style = new SlideTopicStyle();
        style.slideTopicItems = new ArrayList<>();
        style.slideTopicItems.add(item);
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setSlideTopicStyle(style);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        OperationHorizontalSwipeAdapter adapter = new OperationHorizontalSwipeAdapter();
        adapter.setData(info);

        // The view holder is created and bound by hand: view type 0, with the strip only as its
        // parent, and position 0 is the strip's one item.
        OperationHorizontalSwipeAdapter.SwipeItemViewHolder holder = adapter.createViewHolder(strip, 0);
        adapter.bindViewHolder(holder, 0);

        // The expected text has no leading zero on the hour, and its minutes and seconds are two
        // digits each.
        assertEquals("1:00:00", holder.itemBinding.subtitleText.getText().toString());
    }
}
