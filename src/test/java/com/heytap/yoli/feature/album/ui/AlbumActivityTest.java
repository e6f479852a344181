package com.heytap.yoli.feature.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.FragmentVideolistBinding;
import com.heytap.yoli.feature.album.AlbumListResult;
import com.heytap.yoli.feature.album.adapter.FeaturedVideoListAdapter;
import com.heytap.yoli.feature.album.viewMode.AlbumViewModel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The album page, opened with the extras ActivityJumpUtils.jumpToAlbumActivity hands it, hosts the
 * album's video list with the full-screen player hidden; a page of videos from its view model
 * shows as rows under the header row, and the album's name heads the page. (The list's request
 * needs the host's ICommonMethodCall, which HostInterface finds through CommonHostInterfaceImpl.)
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Test
    public void albumPageShowsItsVideoList() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        // The app's start: storage, the login manager and the image pipeline (whose loader reads
        // the native library folder that a device always has).
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        MMKV.initialize(app);
        YoliLoginManager.Companion.getInstance();
        ImageLoader2.getInstance(app);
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
        RecyclerView videos = binding.recyclerView;
        assertTrue(videos.getAdapter() instanceof FeaturedVideoListAdapter);
        assertEquals(View.GONE, binding.fullscreenView.getRoot().getVisibility());

        AlbumListResult page = new AlbumListResult();
        page.articles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FeedsVideoInterestInfo video = new FeedsVideoInterestInfo();
            video.setArticleId("v" + i);
            video.setTitle("Video " + i);
            page.articles.add(video);
        }
        page.albumInfo = new AlbumTool.AlbumShareInfo("album7", "Seven", "", "", "");
        ViewModelProviders.of(list).get(AlbumViewModel.class).getAlbumInfo().setValue(page);
        shadowOf(Looper.getMainLooper()).idle();
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 4000);

        // Header row, the three videos and the end row.
        assertEquals(5, videos.getChildCount());
        assertEquals(3, ((FeaturedVideoListAdapter) videos.getAdapter()).getDataSize());
        assertEquals("Seven", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }
}
