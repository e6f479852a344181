/*
 * Checks two ways local videos are read from the media store, against a fake provider with one
 * video row. The @Before step creates a real file and registers the provider under the media store
 * authority, so the app's own resolver queries reach it. The provider rejects any sort order that
 * carries LIMIT, so listing works only if paging is passed some other way. It answers only an
 * unfiltered query of the external video table, so a lookup by path finds nothing. The delete test
 * loads the list through the view model, waits for it to complete, and then filters and deletes.
 */
package com.heytap.yoli.plugin.localvideo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayActivity;
import com.heytap.yoli.plugin.localvideo.list.presenter.loader.VideoQueryHelper;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.VideoFilter;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.VideoFilterTypeE;
import com.heytap.yoli.plugin.localvideo.list.viewmode.LocalVideosViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The local videos read from the phone's media store, which (from Android 11) takes a page only as
 * query arguments, and a delete that the media store refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LocalVideoStoreTest {

    private File video;

    @Before
    public void oneVideoOnThePhone() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The file really exists on disk, and the fake row's DATA column points at its path.
        video = new File(app.getFilesDir(), "v1.mp4");
        video.createNewFile();
        // Every query made for the media store authority now goes to OneVideo, including the
        // thumbnail queries, which get no rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OneVideo());
    }

    @Test
    public void aPageOfVideosIsListed() {
        VideoQueryHelper helper = new VideoQueryHelper(RuntimeEnvironment.getApplication());
        // One result shows the page came back, even though any LIMIT in the sort order would have
        // thrown in OneVideo.
        assertEquals(1, helper.search(10, 0).size());
    }

    @Test
    public void aRefusedDeleteOfAVideoOutsideTheFilterKeepsIt() {
        LocalVideosViewMode videos = new LocalVideosViewMode(RuntimeEnvironment.getApplication());
        videos.getVideos();
        // Filtering and deleting act on the loaded list, so the test waits until getIsComplete
        // holds TRUE; a null or FALSE value keeps it waiting.
        AppStart.idleUntil("the videos", () -> Boolean.TRUE.equals(videos.getIsComplete().getValue()));
        // A filter that matches nothing puts the one video outside the filter before the delete.
        videos.filter(new VideoFilter(VideoFilterTypeE.VIDEO_FILTER_TYPE_E_PATH) {
            @Override
            protected boolean matches(LocalVideoInfo info) {
                return false;
            }
        });
        LocalVideoInfo info = new LocalVideoInfo();
        info.setLocalPath(video.getPath());

        // The delete of that path is expected to report DELETE_STATUS_FAIL.
        assertEquals(LocalVideoPlayActivity.DELETE_STATUS_FAIL, videos.deleteVideo(info));
        // filter(null) returns the whole list, so a size of 1 shows the refused video is still in
        // it.
        assertEquals(1, videos.filter(null).size());
    }

    /** A media store with one video, which finds no row by path, and no thumbnails. */
    private class OneVideo extends LocalVideoPlayLauncherTest.TwoVideosOfOneDay {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // For example, an order of "date_added DESC LIMIT 10" throws here. The check is
            // case-insensitive, and a null order passes.
            if (order != null && order.toLowerCase().contains("limit")) {
                throw new IllegalArgumentException("Invalid token LIMIT");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the plain listing query gets the row. A query with a selection, such as one by
            // path, or on another URI gets an empty cursor with the requested columns.
            if (selection == null && uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.newRow().add(MediaStore.Video.Media._ID, 1).add(MediaStore.Video.Media.DATA, video.getPath())
                        .add(MediaStore.Video.Media.DURATION, 65_000).add(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                        .add(MediaStore.Video.Media.DATE_TAKEN, 1_600_000_000_000L);
            }
            return cursor;
        }
    }
}
