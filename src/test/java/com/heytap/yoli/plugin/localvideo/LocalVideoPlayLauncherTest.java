package com.heytap.yoli.plugin.localvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayActivity;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayLauncher;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A local video chosen from the list opens the local player screen with that video. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayLauncherTest {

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
