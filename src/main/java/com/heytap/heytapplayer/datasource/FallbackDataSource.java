/*
 * Wraps a DefaultDataSource and forwards every call to it, except that before opening a local file
 * it makes sure the wrapped source's file source is a LocalFileDataSource when none exists yet.
 * The injected source gets the wrapped source's transfer listeners, so its transfers are reported
 * like those of any other source. Both steps use reflection on the DefaultDataSource fields named
 * fileDataSource and transferListeners.
 */
package com.heytap.heytapplayer.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.ReflectUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FallbackDataSource implements DataSource {

    private DefaultDataSource upstream;

    public FallbackDataSource(DefaultDataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Asset paths are skipped because DefaultDataSource serves them from its asset source; the
        // check runs before upstream.open so the field is in place when upstream picks its source.
        if (Util.isLocalFileUri(dataSpec.uri) &&
                !dataSpec.uri.getPath().startsWith("/android_asset/")) {
            ensureFileDataSource();
        }
        return upstream.open(dataSpec);
    }

    /**
     * Installs a {@link LocalFileDataSource} into the upstream's file source field when it is missing.
     */
    private void ensureFileDataSource() {
        DataSource fileDataSource = ReflectUtils.getField(upstream, DataSource.class, "fileDataSource");
        // Only a missing field is filled, so a file source already created by upstream, or
        // injected by an earlier open, is kept.
        if (fileDataSource == null) {
            fileDataSource = new LocalFileDataSource();
            addListenersToDataSource(fileDataSource);
            ReflectUtils.setField(upstream, DataSource.class, "fileDataSource", fileDataSource);
        }
    }

    private void addListenersToDataSource(DataSource dataSource) {
        // A null list leaves the new source without any listeners.
        List<TransferListener> transferListeners = ReflectUtils.getField(upstream, List.class, "transferListeners");
        if (transferListeners != null) {
            for (int i = 0; i < transferListeners.size(); i++) {
                dataSource.addTransferListener(transferListeners.get(i));
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return upstream.read(buffer, offset, readLength);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

}
