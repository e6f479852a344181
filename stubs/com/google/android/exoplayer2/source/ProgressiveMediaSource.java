// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a media at a URI (progressive, and the base of the
// stand-in HLS, DASH and SmoothStreaming sources). Nothing is extracted or decoded: preparing
// reads the duration with Android's MediaMetadataRetriever on a worker thread (unknown if it
// can't) and publishes a one-window timeline; a local file that is missing is a source error.
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class ProgressiveMediaSource extends BaseMediaSource {
    protected final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Object tag;
    private volatile IOException error;
    private volatile boolean released;

    protected ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        released = false;
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        new Thread(() -> {
            final long durationUs = readDurationUs();
            handler.post(() -> {
                if (!released && error == null) {
                    refreshSourceInfo(new SinglePeriodTimeline(durationUs, durationUs != C.TIME_UNSET, false, tag), null);
                }
            });
        }, "ProgressiveMediaSource").start();
    }

    static long readDurationUs(Uri uri, IOException[] error) {
        String scheme = uri.getScheme();
        boolean local = scheme == null || "file".equals(scheme);
        String path = local ? uri.getPath() : uri.toString();
        if (local && (path == null || !new File(path).isFile())) {
            error[0] = new FileNotFoundException(String.valueOf(path));
            return C.TIME_UNSET;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (local) {
                retriever.setDataSource(path);
            } else {
                retriever.setDataSource(path, new HashMap<>());
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms != null ? Long.parseLong(ms) * 1000 : C.TIME_UNSET;
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private long readDurationUs() {
        IOException[] err = new IOException[1];
        long d = readDurationUs(uri, err);
        error = err[0];
        return d;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Throws the missing-file error here; ExoPlayer's progressive source does nothing in this
        // method and reports load errors through its periods.
        if (error != null) {
            throw error;
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // Throws here; ExoPlayer returns a ProgressiveMediaPeriod that loads and extracts the
        // samples.
        throw new UnsupportedOperationException("no media periods: nothing is decoded");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
        released = true;
    }
}
