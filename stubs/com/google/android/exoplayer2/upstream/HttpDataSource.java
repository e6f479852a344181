// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a data source over HTTP, its request properties and failures.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();

        RequestProperties getDefaultRequestProperties();
    }

    abstract class BaseFactory implements Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();

        @Override
        public final HttpDataSource createDataSource() {
            return createDataSourceInternal(defaultRequestProperties);
        }

        @Override
        public final RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }

        protected abstract HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties);
    }

    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();
        private Map<String, String> snapshot;

        public synchronized void set(String name, String value) {
            snapshot = null;
            properties.put(name, value);
        }

        public synchronized void set(Map<String, String> map) {
            snapshot = null;
            properties.putAll(map);
        }

        public synchronized void clearAndSet(Map<String, String> map) {
            snapshot = null;
            properties.clear();
            properties.putAll(map);
        }

        public synchronized void remove(String name) {
            snapshot = null;
            properties.remove(name);
        }

        public synchronized void clear() {
            snapshot = null;
            properties.clear();
        }

        public synchronized Map<String, String> getSnapshot() {
            if (snapshot == null) {
                snapshot = Collections.unmodifiableMap(new HashMap<>(properties));
            }
            return snapshot;
        }
    }

    Predicate<String> REJECT_PAYWALL_TYPES = contentType -> {
        // This stub lowercases with the default locale, whereas ExoPlayer lowercases with a fixed,
        // locale-independent rule, so results can differ under some locales.
        String type = contentType == null ? "" : contentType.toLowerCase();
        return !type.isEmpty() && (!type.contains("text") || type.contains("text/vtt"))
                && !type.contains("html") && !type.contains("xml");
    };

    class HttpDataSourceException extends IOException {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;

        public final int type;
        public final DataSpec dataSpec;

        public HttpDataSourceException(DataSpec dataSpec, int type) {
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
            super(message);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
            super(cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int type) {
            super(message, cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }
    }

    final class InvalidContentTypeException extends HttpDataSourceException {
        public final String contentType;

        public InvalidContentTypeException(String contentType, DataSpec dataSpec) {
            super("Invalid content type: " + contentType, dataSpec, TYPE_OPEN);
            this.contentType = contentType;
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final String responseMessage;
        public final Map<String, List<String>> headerFields;

        public InvalidResponseCodeException(int responseCode, String responseMessage,
                Map<String, List<String>> headerFields, DataSpec dataSpec) {
            super("Response code: " + responseCode, dataSpec, TYPE_OPEN);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
            this.headerFields = headerFields;
        }

        public InvalidResponseCodeException(int responseCode, Map<String, List<String>> headerFields, DataSpec dataSpec) {
            this(responseCode, null, headerFields, dataSpec);
        }
    }

    @Override
    long open(DataSpec dataSpec) throws HttpDataSourceException;

    @Override
    void close() throws HttpDataSourceException;

    @Override
    int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException;

    void setRequestProperty(String name, String value);

    void clearRequestProperty(String name);

    void clearAllRequestProperties();

    int getResponseCode();

    @Override
    Map<String, List<String>> getResponseHeaders();
}
