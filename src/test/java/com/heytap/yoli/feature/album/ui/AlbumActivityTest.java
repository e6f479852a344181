package com.heytap.yoli.feature.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.FragmentVideolistBinding;
import com.heytap.yoli.feature.album.adapter.FeaturedVideoListAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The album page, opened with the extras ActivityJumpUtils.jumpToAlbumActivity hands it, hosts the
 * album's video list for that album, with the full-screen player hidden. (The list's request needs
 * the host's ICommonMethodCall, which HostInterface finds through CommonHostInterfaceImpl.)
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Test
    public void albumPageShowsItsVideoList() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        MMKV.initialize(app);
        YoliLoginManager.Companion.getInstance();
        Intent intent = new Intent(app, AlbumActivity.class)
                .putExtra("id", "album7")
                .putExtra("come_from", AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_LIST)
                .putExtra("fromid", "doc3")
                .putExtra("source_pageinfo", new SourcePageInfo("6001", 0, "-1", 2, 0));

        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();

        assertEquals("album7", activity.getAlbumId());
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(list instanceof VideoListFrament);
        FragmentVideolistBinding binding = DataBindingUtil.getBinding(list.getView());
        assertTrue(binding.recyclerView.getAdapter() instanceof FeaturedVideoListAdapter);
        assertEquals(View.GONE, binding.fullscreenView.getRoot().getVisibility());
    }
}
