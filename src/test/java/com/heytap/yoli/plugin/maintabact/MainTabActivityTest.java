package com.heytap.yoli.plugin.maintabact;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The app's start as a user meets it, through the stand-in content server (AppStart): the
 * launcher opens the splash, the privacy consent is accepted, and the splash hands on to the main
 * tab screen, which builds its tab bar and opens the home tab. It needs the host's interface table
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
        // the tab bar falls back to the local tabs when no tab list has arrived within 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        MainTabActivity screen = main.get();
        assertFalse(screen.isFinishing());
        assertTrue(screen.isHomeFragmentTab());
        assertNotNull(screen.getCurrentTabFragment());

        View root = screen.getWindow().getDecorView();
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
    }

    private static void write(PrintWriter tree, View view, String indent) {
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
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
