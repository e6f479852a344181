/*
 * Exercises two services of the main plug-in, reached through CoreManager, on a running
 * FragmentActivity. One test asks the profile photo taker to open the camera and reads the intent
 * started for a result. The other shows a web popup, idles the main looper so the fragment is
 * added, closes the popup through its service and counts the dismiss callbacks.
 */
package com.yy.mobile.plugin.pluginunionmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.garvato.core.CoreManager;
import com.garvato.core.webview.popup.IWebViewPopupDismissListener;
import com.garvato.core.webview.popup.WebViewPopupBuilder;
import com.garvato.core.webview.popup.WebViewPopupService;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.pluginunionmain$$$DartsFactory$$$proxy;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.photo.PhotoConstants;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.profile.uicore.ProfilePhotoTaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainPluginCoresTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // As the main plug-in's initialize does: context, router, then its Darts registries.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // Both registries go into one init call, and the CoreManager lookups in the tests run
        // against this setup.
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy(), new pluginunionmain$$$DartsFactory$$$proxy()});
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void photoTakerOpensThePictureTakerForTheRequest() {
        CoreManager.getCore(ProfilePhotoTaker.class).takePhoto(activity, ProfilePhotoTaker.REQUEST_CODE_CAMERA,
                ProfilePhotoTaker.TakePhotoMethod.CAMERA, ProfilePhotoTaker.ActStyle.STYLE_4);

        // getNextStartedActivityForResult returns the next recorded intent together with its
        // request code, so the code can be checked along with the extras.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureTakerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ProfilePhotoTaker.REQUEST_CODE_CAMERA, started.requestCode);
        // -1 as the default makes a missing extra fail the comparison instead of matching a
        // constant by chance.
        assertEquals(ProfilePhotoTaker.TakePhotoMethod.CAMERA, started.intent.getIntExtra(PhotoConstants.TAKE_PHOTO_METHOD_KEY, -1));
        assertEquals(ProfilePhotoTaker.ActStyle.STYLE_4, started.intent.getIntExtra(PhotoConstants.ACT_STYLE_KEY, -1));
    }

    @Test
    public void webPopupShowsAndClosesThroughItsService() {
        AtomicInteger dismissed = new AtomicInteger();
        IWebViewPopupDismissListener listener = dismissed::incrementAndGet;

        assertNotNull(new WebViewPopupBuilder().setUrl("https://m.host.example/popup")
                .setPortraitDpSize(300, 200).setDismissListener(listener).show(activity));
        // Fragment transactions committed by show run on the main looper, so the fragment can be
        // found by its tag only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("WebViewPopupComponent") != null);

        // Closing through the service rather than the builder must still reach the listener set on
        // the builder, giving exactly one dismissal once the looper has run.
        CoreManager.getCore(WebViewPopupService.class).closeWebViewPopupComponent(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed.get());
    }
}
