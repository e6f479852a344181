/*
 * Configures the process-wide platform with a mock whose match returns a fixed JSON bundle list
 * pointing at a local zip, then installs that app and waits for the callback. Before each test,
 * reflection saves and clears the platform's two static fields, and after the test it restores
 * them. This lets configure start from an unconfigured platform without disturbing other tests.
 * The install result is checked for its version name and status, for the unpacked file's contents,
 * and for the platform's own installed query.
 */
package com.heytap.flutter_tap.platform.cpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Installing a flutter-tap app: the bundle service's match names a package, its archive is fetched
 * and unpacked into the install dir, and the platform then reports the app installed.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterTapPlatformInstallTest {

    /** The platform is one per process: an App started by another test may have configured it. */
    private final Object[] saved = new Object[2];

    @Before
    public void setPlatformAside() throws Exception {
        // Index 0 is the config field and index 1 the app manager; both are set to null so
        // configure sees an unconfigured platform.
        for (int i = 0; i < 2; i++) {
            saved[i] = platformField(i).get(null);
            platformField(i).set(null, null);
        }
    }

    @After
    public void putPlatformBack() throws Exception {
        for (int i = 0; i < 2; i++) {
            // The saved values, null included, are written back, leaving the platform as it was
            // before this test.
            platformField(i).set(null, saved[i]);
        }
    }

    private static Field platformField(int i) throws Exception {
        Field f = FlutterTapPlatform.class.getDeclaredField(i == 0 ? "config" : "appManager");
        f.setAccessible(true);
        return f;
    }

    @Test
    public void matchedPackageIsUnpackedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The archive holds a single entry, assets/main.txt, containing the bytes of "hello",
        // which are later read back from the install dir.
        File archive = new File(app.getCacheDir(), "demo.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            out.putNextEntry(new ZipEntry("assets/main.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // The test expects bundleVersion 102003999 to surface as version name "1.2.3". bundleUrl
        // is a file URI, so the fetch needs no network.
        String reply = "[{\"bundleId\":\"demo\",\"bundleName\":\"Demo\",\"bundleVersion\":102003999,"
                + "\"lowHostVersion\":1,\"gitSha\":\"abc\",\"bundleUrl\":\"" + Uri.fromFile(archive) + "\","
                + "\"mainComponentName\":\"main\",\"autoInstall\":true,\"categoryId\":\"default:release\","
                + "\"categoryName\":\"Default\"}]";
        MockConfig mock = new MockConfig();
        // The match ignores its queries and returns the same reply to every request.
        mock.setMatch((queries, continuation) -> reply);
        FlutterTapConfig.Builder builder = new FlutterTapConfig.Builder(app);
        // The other APIs answer null; this install path is run without them.
        builder.setUserApi(() -> null);
        builder.setConfigApi(() -> null);
        builder.setNativeRouter(() -> null);
        builder.setInstallDir(new File(app.getFilesDir(), "flutter_tap"));
        builder.setSystemId("video");
        builder.setMock(mock);
        FlutterTapPlatform.INSTANCE.configure(builder.build());

        AtomicReference<OperationResult<? extends FlutterTapApp>> done = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because, seen from Java, it is a Kotlin function
        // type.
        FlutterTapPlatform.INSTANCE.install(new AppIdentity("demo", "default"), result -> {
            done.set(result);
            return Unit.INSTANCE;
        });
        // Install finishes asynchronously, so the loop idles the main looper and sleeps until the
        // callback has fired, for at most 500 rounds of 20 ms, about ten seconds. If it times out,
        // done stays null and the get below throws.
        for (int i = 0; i < 500 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // get() takes the installed app out of the operation result.
        FlutterTapApp installed = done.get().get();
        assertEquals("1.2.3", installed.getVersionName());
        assertEquals(FlutterTapApp.Status.INSTALLED, installed.getStatus());
        assertEquals("hello", new String(Files.readAllBytes(
                new File(installed.getInstallDir(), "assets/main.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(FlutterTapPlatform.INSTANCE.isInstalled("demo"));
    }

    @Test
    public void builtUrlIsAFlutterTapUrl() {
        // This needs no configure. The URL that buildUrl makes must be recognised by
        // isFlutterTapUrl, and the URL itself serves as the failure message.
        String url = FlutterTapPlatform.INSTANCE.buildUrl("demo", "home", "default", "1.2.3");
        assertTrue(url, FlutterTapPlatform.INSTANCE.isFlutterTapUrl(url));
    }
}
