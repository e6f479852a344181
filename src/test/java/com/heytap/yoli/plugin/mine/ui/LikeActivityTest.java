/*
 * Sets up by hand the app context, MMKV, the login manager and the image loader, then stores one
 * liked video. It opens LikeActivity and checks that its list holds that one row with the stored
 * title. It also checks that tapping the row starts the playback detail page. The insert is joined
 * before the activity is built, so the page reads a table that already holds the like.
 */
package com.heytap.yoli.plugin.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBinding;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.db.AppDatabase;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityLikeBinding;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourites page, opened as LikeActivity.startLikeActivity does, lists the liked videos kept in the likes table; a tapped one opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class LikeActivityTest {

    @Test
    public void storedLikesAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // MMKV has to be initialised with a context before any MMKV instance is opened.
        MMKV.initialize(app);
        YoliLoginManager.Companion.getInstance();
        ImageLoader2.getInstance(app);
        LikeMode like = new LikeMode();
        like.setId("v1");
        like.setTitle("Liked video");
        like.setDate(1L);
        // The insert runs on a separate thread and is joined, so the row exists before the
        // activity queries the table.
        Thread insert = new Thread(() -> AppDatabase.getInstance().likeDao().insertLikes(like));
        insert.start();
        insert.join();

        LikeActivity activity = Robolectric.buildActivity(LikeActivity.class).setup().get();
        MineTabActivityLikeBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = page.likeRecycler;
        // The list is polled up to 100 times, 20 ms apart (about two seconds), until it has a
        // child. Each round runs pending main-looper tasks, then measures and lays out the list at
        // 1080 by 1920 so that rows get created without a drawn frame.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
        }

        // The single stored like is the only item expected in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        ItemRelativeVideoInfoBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Liked video", row.title.getText().toString());
        row.getRoot().performClick();
        // The row's startActivity is recorded on the activity's shadow and not launched, so the
        // intent's target class can be compared.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackDetailActivityN.class.getName(), started.getComponent().getClassName());
    }
}
