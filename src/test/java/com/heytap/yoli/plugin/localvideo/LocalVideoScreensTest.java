package com.heytap.yoli.plugin.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayActivity;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayLauncher;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListActivity;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local video list screen shows its list, and a chosen video opens the local player screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoScreensTest {

    @Test
    public void listScreenHostsTheListFragment() {
        LocalVideosListActivity activity = Robolectric.buildActivity(LocalVideosListActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.local_video_container)
                instanceof LocalVideosListFragment);
    }

    @Test
    public void chosenVideoOpensThePlayerScreenWithIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalVideoInfo info = new LocalVideoInfo("/sdcard/DCIM/a.mp4", 640, 360, 1L);

        LocalVideoPlayLauncher.jumpToLocalVideoDetail(activity, info);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(info, started.getSerializableExtra(LocalVideoPlayLauncher.VIDEO_INFO_EXTRA));
    }
}
