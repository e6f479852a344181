package com.heytap.yoli;

import android.media.MediaMetadataRetriever;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.mid_kit.common.view.AdCustomToast;
import com.heytap.yoli.utils.ClickThrottle;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import contentserver.ContentServer;

/**
 * Runs a test class with the app pointed at the stand-in content server: starts the server once
 * for the JVM (on the catalogue that yoli.catalogue names, else the sample) and sets yoli.server
 * and yoli.catalogue to it while the class runs. The server stays outside the sandbox, and the
 * classes run by this runner share a sandbox of their own, so the app's domains there are built
 * only after the setting is set (domains built by other tests keep their hosts). Before each test
 * the media that the catalogue names (each entry with a url and a duration) have the catalogue's
 * lengths for the player engines' stand-ins, which read them with MediaMetadataRetriever, as a
 * device's engine reads them from the file.
 */
public class ContentServerTestRunner extends RobolectricTestRunner {

    private static ContentServer server;

    public ContentServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    static synchronized ContentServer server() throws IOException {
        if (server == null) {
            File catalogue = ContentServer.catalogueFile();
            server = ContentServer.start(catalogue);
            System.setProperty(ContentServer.KEY_CATALOGUE, catalogue.getAbsolutePath());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // a package left out does not tell sandboxes apart, a class left out does: this one keeps
        // the classes run here out of the other tests' sandbox
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage(ContentServer.class.getPackage().getName())
                .doNotAcquireClass(ContentServer.class)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // a new process has only the system's crash handler: the sandbox keeps the app's crash
        // handler singletons, and a second start's init would have one hand a crash on to itself
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        });
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // a new process shows no toast card: the flag of one shown in an earlier test would stay
        // set, as its delayed dismiss went with that test's main looper
        sandbox.bootstrappedClass(AdCustomToast.class).getField("isShowing").setBoolean(null, false);
        // nor a counted click: the feed's taps count as fast within 500 ms of the last one, and
        // the last one may be an earlier test's
        Field lastClick = sandbox.bootstrappedClass(ClickThrottle.class).getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // the sandbox's shadows are reset after each test
        giveLengths(server().catalogue(), sandbox.bootstrappedClass(ShadowMediaMetadataRetriever.class)
                .getMethod("addMetadata", String.class, int.class, String.class));
    }

    /** Gives each media under the element its catalogue duration (in s) in ms. */
    private static void giveLengths(JsonElement element, Method addMetadata) throws ReflectiveOperationException {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                giveLengths(item, addMetadata);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("url") && object.has("duration")) {
                addMetadata.invoke(null, object.get("url").getAsString(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(object.get("duration").getAsLong() * 1000));
            }
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                giveLengths(field.getValue(), addMetadata);
            }
        }
    }

    @Override
    public void run(RunNotifier notifier) {
        String before = System.getProperty(ContentServer.KEY_SERVER);
        try {
            System.setProperty(ContentServer.KEY_SERVER, server().url());
        } catch (IOException e) {
            throw new IllegalStateException("the content server did not start", e);
        }
        try {
            super.run(notifier);
        } finally {
            if (before == null) {
                System.clearProperty(ContentServer.KEY_SERVER);
            } else {
                System.setProperty(ContentServer.KEY_SERVER, before);
            }
        }
    }
}
