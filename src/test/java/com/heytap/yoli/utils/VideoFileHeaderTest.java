/*
 * Writes an eight-byte file into an ExoPlayer SimpleCache in the app's external download_cache
 * folder, keyed by a video URL. It then checks that PluginBridge.getFileHeader returns those bytes
 * for that URL, and that reading leaves the cached span on disk for a second read.
 */
package com.heytap.yoli.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.yoli.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The header that a failed play's stat reads from the cached video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoFileHeaderTest {

    @Test
    public void readingTheHeaderKeepsTheCachedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reporting external storage as mounted lets getExternalFilesDir return a folder for the
        // cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = "https://v.example.com/a.mp4?source=feed&videoId=42";
        SimpleCache cache = new SimpleCache(app.getExternalFilesDir("download_cache"), new NoOpCacheEvictor());
        File file = cache.startFile(url, 0, 8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("ftypmp42".getBytes());
        }
        cache.commitFile(file, 8);
        File span = cache.getCachedSpans(url).first().file;
        // SimpleCache holds its folder while open; releasing it here frees the folder before the
        // header is read.
        cache.release();

        assertEquals("ftypmp42", PluginBridge.getFileHeader(url));
        // The span still existing after one read, and a second read giving the same header, show
        // that the read does not consume the cache entry.
        assertTrue(span.exists());
        assertEquals("ftypmp42", PluginBridge.getFileHeader(url));
    }
}
