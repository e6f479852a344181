/*
 * Wraps two counting sub sources in the merging source and checks their prepare counts after one
 * prepare, then after a release followed by a second prepare. CountingSource replaces the internal
 * prepare with a counter, so no media is loaded and the count records only how often the merging
 * source passed a prepare on.
 */
package com.heytap.heytapplayer.source;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every prepare of the merging source prepares each sub source once, also after a release. */
@RunWith(RobolectricTestRunner.class)
public class MultiUriMergingMediaSourceTest {

    /** Counts its prepares instead of choosing a concrete source. */
    private static final class CountingSource extends SingleUriMediaSource {
        /**
         * Raised only by prepareSourceInternal and starts at 0, so it equals the number of
         * forwarded prepares.
         */
        int prepared;

        CountingSource(String uri) {
            super(uri);
        }

        @Override
        public void prepareSourceInternal(TransferListener mediaTransferListener) {
            prepared++;
        }
    }

    @Test
    public void subSourcesArePreparedOncePerPrepare() {
        CountingSource main = new CountingSource("file:///main.mp4");
        CountingSource sub = new CountingSource("file:///sub.mp4");
        MultiUriMergingMediaSource merging = new MultiUriMergingMediaSource(main, sub);
        MediaSource.SourceInfoRefreshListener listener = (source, timeline, manifest) -> { };

        merging.prepareSource(listener, null);
        // Sub-source preparation can be posted to the main looper, so the looper is run before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.prepared);
        assertEquals(1, sub.prepared);

        // Releasing and preparing again must raise each count to exactly 2, neither leaving it at
        // 1 nor preparing twice.
        merging.releaseSource(listener);
        merging.prepareSource(listener, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.prepared);
        assertEquals(2, sub.prepared);
    }
}
