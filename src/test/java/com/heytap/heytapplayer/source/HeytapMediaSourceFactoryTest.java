package com.heytap.heytapplayer.source;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A manifest served with the standard DASH MIME type is played as DASH whatever its path. */
@RunWith(RobolectricTestRunner.class)
public class HeytapMediaSourceFactoryTest {

    @Test
    public void standardDashMimeTypeIsDash() {
        assertEquals(C.TYPE_DASH, HeytapMediaSourceFactory.inferContentType(
                "application/dash+xml", Uri.parse("https://cdn.example/video/manifest")));
    }
}
