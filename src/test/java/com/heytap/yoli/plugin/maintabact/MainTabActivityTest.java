package com.heytap.yoli.plugin.maintabact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.maintab.ui.SplashActivity;
import com.heytap.yoli.mine.ui.UserPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as a user meets it, through the stand-in content server (AppStart): the
 * launcher opens the splash, whose consent text links to the privacy page (which asks first, its
 * statement dialog's box keeping the answer), the privacy consent is accepted, and the splash
 * hands on to the main tab screen, which builds its tab bar, opens the
 * home tab and shows the catalogue's channels and the first channel's videos; its 我的 tab opens
 * on the first tap. It needs the host's interface table
 * (com.heytap.yoli.CommonHostInterfaceImpl, with Go2ActivityImpl) in the build: without it
 * HostInterface has no ICommonMethodCall. It leaves the screen it reached in target/start/:
 * main-tab.txt (its view tree) and main-tab.png (a picture).
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabActivityTest {

    @Test
    public void consentOnTheSplashOpensTheMainTabOnItsHomeTab() throws IOException {
        ActivityController<MainTabActivity> main = AppStart.toMainTab();
        MainTabActivity screen = main.get();
        View root = screen.getWindow().getDecorView();
        // the home page shows the catalogue's channels, and the first channel's videos
        JsonObject catalogue = AppStart.catalogue();
        List<String> shown = new ArrayList<>();
        for (JsonElement channel : catalogue.getAsJsonArray("channels")) {
            shown.add(channel.getAsJsonObject().get("name").getAsString());
        }
        String first = catalogue.getAsJsonArray("channels").get(0).getAsJsonObject().get("id").getAsString();
        for (JsonElement video : catalogue.getAsJsonArray("videos")) {
            if (shown.size() < 5 && first.equals(video.getAsJsonObject().get("channel").getAsString())) {
                shown.add(video.getAsJsonObject().get("title").getAsString());
            }
        }
        AppStart.idleUntil("the channels and the first videos", () -> AppStart.texts(root).containsAll(shown));

        assertFalse(screen.isFinishing());
        assertTrue(screen.isHomeFragmentTab());
        assertNotNull(screen.getCurrentTabFragment());

        File out = new File("target/start");
        out.mkdirs();
        try (PrintWriter tree = new PrintWriter(new File(out, "main-tab.txt"), "UTF-8")) {
            write(tree, root, "");
        }
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream(new File(out, "main-tab.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }

        // the 我的 tab opens on its first tap with its list
        ViewGroup tabs = screen.findViewById(R.id.tab_content);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = screen.findViewById(R.id.mine_list);
        assertTrue(mine.getAdapter().getItemCount() > 0);
    }

    @Test
    public void consentTextLinksToThePrivacyPage() {
        AppPrefs.putPrivacyFlag(""); // a fresh install
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView consent = splash.findViewById(R.id.privacy_content_tv);
        assertTrue(consent.isShown() && consent.getHeight() > 0);
        ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(consent);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserPrivacyActivity.class.getName(), page.getComponent().getClassName());

        // the page first asks in its statement dialog, whose box keeps the user's answer
        AppPrefs.putCheckState(false);
        Robolectric.buildActivity(UserPrivacyActivity.class, page).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScreenSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_box));
        assertTrue(AppPrefs.getCheckState());
    }

    private static void write(PrintWriter tree, View view, String indent) {
        // ids made in code (View.generateViewId, setId(1)) name no resource
        String id = view.getId() > 0xFFFFFF ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        tree.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                write(tree, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
