/*
 * Both tests prepare the same phone: a native library folder under the app's files folder, the
 * image loader, privacy flags and init, granted storage permissions, a TwoVideosOfOneDay provider
 * under the media store authority, and a plain Binder answering the player service bind. They then
 * build LocalVideosListActivity and wait until its RecyclerView holds three rows. The first test
 * goes from a row into LocalVideoPlayActivity and through its info, play and back buttons. The
 * second builds the player for the second video while the view model reports the list as
 * incomplete, then checks that the pager lands on that video once the list is complete.
 */
package com.heytap.yoli.plugin.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoItemLocalVideoContentBinding;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayActivity;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayLauncher;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListActivity;
import com.heytap.yoli.plugin.localvideo.list.viewmode.LocalVideosViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The local tab, on the started App, lists the phone's videos under their date with durations and
 * thumbnails; a chosen one opens the local player screen, whose info button shows its details,
 * whose play button plays it in its view and whose back button leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LocalVideoPlayLauncherTest {

    @Test
    public void listedVideoOpensThePlayerScreenAndPlaysInItsView() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // Called once with the application, so later thumbnail loads find the loader already set
        // up.
        ImageLoader2.getInstance(app);
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY sends the list's media store queries to
        // TwoVideosOfOneDay.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new TwoVideosOfOneDay());
        // the player's service runs in a process of its own, which is not here: a plain binder answers
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RemoteHeytapPlayerService.class), new Binder());

        LocalVideosListActivity page = Robolectric.buildActivity(LocalVideosListActivity.class).setup().get();
        RecyclerView list = ((RecyclerViewWithTopLineKt) page.findViewById(R.id.local_video_recycler)).getRecyclerView();
        // The rows are filled in after a background query, so the test polls until at least three
        // are attached.
        AppStart.idleUntil("the list rows", () -> list.getChildCount() >= 3);

        assertEquals(3, list.getAdapter().getItemCount()); // the date row and the two videos
        assertNotEquals("", ((TextView) list.getChildAt(0)).getText().toString());
        LocalVideoItemLocalVideoContentBinding video = DataBindingUtil.getBinding(list.getChildAt(1));
        // A DURATION of 65000 ms is shown as 01:05, one minute and five seconds.
        assertEquals("01:05", video.durationText.getText().toString());
        assertEquals("/sdcard/DCIM/v1.mp4", video.thumbnail.getTag()); // its thumbnail is loading

        ScreenSteps.tap(video.getRoot());
        // The intent is read from the list activity's shadow, and the player is then built from
        // exactly that intent.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // The chosen video travels as a Serializable LocalVideoInfo under VIDEO_INFO_EXTRA. The
        // row tapped, directly under the date header, is v1.mp4.
        LocalVideoInfo info = (LocalVideoInfo) started.getSerializableExtra(LocalVideoPlayLauncher.VIDEO_INFO_EXTRA);
        assertEquals("/sdcard/DCIM/v1.mp4", info.getLocalPath());

        LocalVideoPlayActivity player = Robolectric.buildActivity(LocalVideoPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // its info button shows the video's details, which close by their own button
        Thread.sleep(600); // the screen takes no tap within 500 ms of the one before
        ScreenSteps.tap(player.findViewById(R.id.local_video_info));
        // The details dialog is found by the activity's FULLSCREE_INFO_TAG, and the path it shows
        // is read from the dialog's own view.
        DialogFragment details = (DialogFragment) player.getSupportFragmentManager()
                .findFragmentByTag(LocalVideoPlayActivity.FULLSCREE_INFO_TAG);
        assertEquals("/sdcard/DCIM/v1.mp4", ((TextView) details.getDialog().findViewById(R.id.local_video_lv_path)).getText().toString());
        ScreenSteps.tap(details.getDialog().findViewById(R.id.local_video_complete));
        // After the complete button is tapped, the fragment no longer holds a dialog, which is how
        // the close is checked.
        assertNull(details.getDialog());

        // the play button of the page on screen
        ScreenSteps.tap(AppStart.find(player.getWindow().getDecorView(), View.class,
                view -> view.getId() == R.id.local_video_play_button && view.getGlobalVisibleRect(new Rect())));
        // the play request reached the screen once the player was set on its view
        assertNotEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScreenSteps.tap(player.findViewById(R.id.local_video_backbutton));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVideoChosenWhileTheListLoadsIsTheOneOnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ImageLoader2.getInstance(app);
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new TwoVideosOfOneDay());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RemoteHeytapPlayerService.class), new Binder());
        LocalVideosListActivity page = Robolectric.buildActivity(LocalVideosListActivity.class).setup().get();
        RecyclerView list = ((RecyclerViewWithTopLineKt) page.findViewById(R.id.local_video_recycler)).getRecyclerView();
        AppStart.idleUntil("the list rows", () -> list.getChildCount() >= 3);

        // the second video is chosen while the list is still being fetched
        LocalVideosViewMode videos = HeytapViewModelProviders.of(page).get("localvideos", LocalVideosViewMode.class);
        // Marking the list incomplete before the player is built, and complete afterwards,
        // recreates a choice made while the list is still loading.
        videos.getIsComplete().setValue(false);
        Intent open = new Intent(app, LocalVideoPlayActivity.class)
                .putExtra(LocalVideoPlayLauncher.VIDEO_INFO_EXTRA, videos.filter().get(1));
        LocalVideoPlayActivity player = Robolectric.buildActivity(LocalVideoPlayActivity.class, open).setup().get();
        videos.getIsComplete().setValue(true);
        // Idling delivers the completion to its observers, so the player can move its pager.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/sdcard/DCIM/v2.mp4", videos.filter().get(1).getLocalPath());
        // The pager must be on page 1, matching the chosen video's index, and not on the first
        // page.
        assertEquals(1, ((ViewPager) player.findViewById(R.id.local_video_viewpager)).getCurrentItem());
    }

    /** The media store of a phone with two videos taken on one day, 65 s long. */
    public static class TwoVideosOfOneDay extends ContentProvider {
        /**
         * A count query, recognised by a first projected column starting with "count", gets one
         * row holding 2. The external video URI gets two rows: ids 1 and 2, paths
         * /sdcard/DCIM/v1.mp4 and v2.mp4, each 65000 ms long and 640 by 360. Any other query gets
         * an empty cursor with the requested columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (projection[0].startsWith("count")) {
                cursor.addRow(new Object[] {2});
            } else if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                for (int id = 1; id <= 2; id++) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    // RowBuilder.add by column name keeps only columns named in the projection, so
                    // columns the caller did not ask for are dropped.
                    row.add(MediaStore.Video.Media._ID, id).add(MediaStore.Video.Media.DATA, "/sdcard/DCIM/v" + id + ".mp4")
                            .add(MediaStore.Video.Media.DURATION, 65_000).add(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                            .add(MediaStore.Video.Media.DATE_TAKEN, 1_600_000_000_000L - id)
                            .add(MediaStore.Video.Media.WIDTH, 640).add(MediaStore.Video.Media.HEIGHT, 360);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write methods change nothing and return no URI or a count of 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
