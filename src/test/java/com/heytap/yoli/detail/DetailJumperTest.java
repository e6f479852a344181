/*
 * Sets up the app's initializer and a bare host activity, calls the detail jumper, and checks what
 * it started: request code, target class and extras. Robolectric then builds the real detail page
 * from that intent, to see that it opens and, in the second test, to send it a deep link for the
 * video it already shows. The setup runs before each test, before any activity is built.
 */
package com.heytap.yoli.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.R;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A feed video's comment button opens the detail page at the comments, with the video and where it came from; the page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DetailJumperTest {

    /**
     * A plain host for the jump, so that Robolectric records the activity it starts.
     */
    private Activity activity;

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app a native library directory that exists inside the sandbox's files
        // directory.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ImageLoader2.getInstance(app);
        // The privacy and state flags are stored before init runs, so init starts with them
        // already set.
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        // the player's service runs in its own process, which Robolectric has not: binding it fails
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RemoteHeytapPlayerService.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void commentButtonOpensDetailPageAtComments() {
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId("a1");
        info.setVideoUrl("http://127.0.0.1/a1.mp4");

        DetailJumper.jumpToNormalDetailActivity(activity, info, ComeFromType.COME_FROM_TYPE_HISTORY, true, true,
                new SourcePageInfo("page", 0, "m", 2, 0));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The jumper starts the page for a result, with request code 1000.
        assertEquals(1000, started.requestCode);
        assertEquals(PlaybackDetailActivityN.class.getName(), started.intent.getComponent().getClassName());
        // The video travels as a serializable extra; only its article id is compared.
        assertEquals("a1", ((FeedsVideoInterestInfo) started.intent.getSerializableExtra("video_info")).getArticleId());
        assertEquals(true, started.intent.getBooleanExtra("comment", false));
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(ComeFromType.COME_FROM_TYPE_HISTORY.getNum(), started.intent.getIntExtra("from", -1));

        // the page opens with its land recommend list and back button inside the play layout
        PlaybackDetailActivityN page = Robolectric.buildActivity(PlaybackDetailActivityN.class, started.intent).setup().get();
        // Building from the started intent takes the page through create, start and resume; a page
        // that rejected the intent would already be finishing.
        assertFalse(page.isFinishing());
        assertNotNull(page.findViewById(R.id.playback_detail_land_recycleview));
    }

    /** A link to the video already on the detail page keeps the page's video as it is. */
    @Test
    public void aLinkToTheShownVideoKeepsItsInfo() {
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId("a1");
        info.setSource("s1");
        info.setTitle("Cat meets cucumber");
        info.setVideoUrl("http://127.0.0.1/a1.mp4");
        // Both flags are false here; the title set above is what the page must still show after
        // the link arrives.
        DetailJumper.jumpToNormalDetailActivity(activity, info, ComeFromType.COME_FROM_TYPE_HISTORY, false, false,
                new SourcePageInfo("page", 0, "m", 2, 0));
        // The intent the jump recorded builds the page that shows video a1.
        ActivityController<PlaybackDetailActivityN> page = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();

        // Delivers to the running page a deep link whose id and source, a1 and s1, match the video
        // already shown.
        page.newIntent(new Intent(activity, PlaybackDetailActivityN.class)
                .putExtra("uri_data", "yoli://yoli.com/yoli/detail?id=a1&source=s1")
                .putExtra("from_deep_link", true));

        // The title came only from the jumper's info, so finding it unchanged shows that the link
        // left the page's video info in place.
        assertEquals("Cat meets cucumber", page.get().getVideoInfo().getTitle());
    }
}
