// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): reads local files itself and hands other URIs to a base data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DefaultDataSource implements DataSource {
    private final DataSource baseDataSource;
    private final List<TransferListener> transferListeners = new ArrayList<>();
    private DataSource fileDataSource;
    private DataSource dataSource;

    public DefaultDataSource(Context context, String userAgent, boolean allowCrossProtocolRedirects) {
        // allowCrossProtocolRedirects is ignored here; ExoPlayer passes it to its HTTP source,
        // which then follows redirects between http and https itself.
        this(context, new DefaultHttpDataSource(userAgent, null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, null));
    }

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    public DefaultDataSource(Context context, TransferListener listener, DataSource baseDataSource) {
        this(context, baseDataSource);
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        baseDataSource.addTransferListener(transferListener);
        transferListeners.add(transferListener);
        if (fileDataSource != null) {
            fileDataSource.addTransferListener(transferListener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            if (fileDataSource == null) {
                fileDataSource = new FileDataSource();
                for (TransferListener l : transferListeners) {
                    fileDataSource.addTransferListener(l);
                }
            }
            dataSource = fileDataSource;
        } else {
            // ExoPlayer's class gives asset, content and several other schemes their own sources;
            // this stub sends every scheme but file to the base source.
            dataSource = baseDataSource;
        }
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return dataSource.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return dataSource == null ? Collections.emptyMap() : dataSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                dataSource = null;
            }
        }
    }
}
