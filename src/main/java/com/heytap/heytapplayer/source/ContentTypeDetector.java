/*
 * Finds a URI's media type before playback by issuing an HTTP request through ExoPlayer's Loader
 * and reading the response headers. start hands a ResponseLoadable to the Loader, which runs load
 * off the calling thread; the outcome comes back through the Loader callbacks, which notify the
 * ContentTypeListener and mirror each load as a MediaSourceEventListener event. The errorCount
 * field is never reset, so retries and any later start share one count, and release stops the
 * Loader.
 */
package com.heytap.heytapplayer.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentTypeDetector implements Loader.Callback<ContentTypeDetector.ResponseLoadable>, Constants {
    private static final String TAG = "ContentTypeDetector";

    private final Uri uri;
    private final HttpDataSource.Factory dataSourceFactory;
    private final ContentTypeListener contentTypeListener;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;

    private final Loader contentTypeLoader;

    private int errorCount = 0;

    public ContentTypeDetector(
            Uri uri,
            HttpDataSource.Factory dataSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            ContentTypeListener listener,
            Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        contentTypeListener = listener;
        eventDispatcher = new MediaSourceEventListener.EventDispatcher();
        eventDispatcher.addEventListener(eventHandler, eventListener);
        // Without a policy, a default one with a minimum retry count of 3 is used; onLoadError
        // reads that count to decide whether to retry.
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy == null ?
                new DefaultLoadErrorHandlingPolicy(3) : loadErrorHandlingPolicy;
        contentTypeLoader = new Loader("ExtFetcher");
    }

    public void start() {
        ResponseLoadable loadable = new ResponseLoadable(
                dataSourceFactory.createDataSource(), new DataSpec(uri));
        // The same retry count is also given to the Loader as its minimum retry count for this
        // load.
        contentTypeLoader.startLoading(loadable, this,
                loadErrorHandlingPolicy.getMinimumLoadableRetryCount(
                        C.DATA_TYPE_UNKNOWN));
    }

    public void release() {
        contentTypeLoader.release();
    }

    @Override
    public void onLoadCompleted(ResponseLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // Either value may be null when the matching header was missing or held no usable value.
        contentTypeListener.onContentTypeDetected(loadable.resultMimeType, loadable.resultFileExt);

        eventDispatcher.loadCompleted(loadable.dataSpec, loadable.dataSpec.uri, Collections.emptyMap(),
                10001, elapsedRealtimeMs, loadDurationMs, 0L);
    }

    @Override
    public void onLoadCanceled(ResponseLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        // A cancel only emits the event; the listener hears neither success nor failure.
        eventDispatcher.loadCanceled(loadable.dataSpec, loadable.dataSpec.uri, Collections.emptyMap(),
                10001, elapsedRealtimeMs, loadDurationMs, 0L);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(ResponseLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount2) {
        // Counts failures in this object and ignores the Loader's own count in errorCount2. With
        // the default policy (3), the first and second errors return RETRY, and the third reports
        // failure to the listener and returns DONT_RETRY.
        errorCount++;
        boolean shouldRetry = errorCount < loadErrorHandlingPolicy
                .getMinimumLoadableRetryCount(C.DATA_TYPE_UNKNOWN);

        if (!shouldRetry) {
            // The listener is told before the error event is dispatched.
            contentTypeListener.onContentTypeDetectedFailed(error);
        }

        eventDispatcher.loadError(loadable.dataSpec, loadable.dataSpec.uri, Collections.emptyMap(),
                10001, elapsedRealtimeMs, loadDurationMs, 0L,
                error, loadable.isCanceled);

        return shouldRetry ? Loader.RETRY : Loader.DONT_RETRY;
    }

    static class ResponseLoadable implements Loader.Loadable {
        private final HttpDataSource dataSource;
        private final DataSpec dataSpec;

        /**
         * Written by load on the loader thread and read by onLoadCompleted on the callback thread,
         * hence volatile.
         */
        private volatile String resultMimeType;
        private volatile String resultFileExt;

        /**
         * Set by cancelLoad and passed along as the canceled flag of the error event.
         */
        private volatile boolean isCanceled;

        private ResponseLoadable(HttpDataSource dataSource, DataSpec dataSpec) {
            this.dataSource = dataSource;
            this.dataSpec = dataSpec;
        }

        @Override
        public void cancelLoad() {
            isCanceled = true;
        }

        @Override
        public void load() throws IOException, InterruptedException {
            try {
                // If open throws, the finally block still closes the source and the IOException
                // goes on to onLoadError.
                dataSource.open(dataSpec);

                Map<String, List<String>> headers = dataSource.getResponseHeaders();
                if (headers != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("=======headers=======\n");
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        sb.append(entry.getKey() + " : " + entry.getValue() + "\n");
                    }
                    Logger.d(TAG, -1, sb.toString());
                }

                // Header names are compared case-insensitively so 'content-type' and
                // 'Content-Type' both match below; a TreeMap with this comparator cannot take a
                // null key, so null-keyed entries are skipped, and of two names differing only by
                // case the later one wins.
                Map<String, List<String>> caseInsensitiveMap = new TreeMap<>(
                        String.CASE_INSENSITIVE_ORDER);
                if (headers != null) {
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        if (entry.getKey() != null) {
                            caseInsensitiveMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                headers = caseInsensitiveMap;

                String mime = null;
                List<String> headerContentType = headers.get("Content-Type");
                List<String> contentDisposition = headers.get("Content-Disposition");
                if (headerContentType != null && headerContentType.size() > 0) {
                    // Only the first Content-Type value is used, lowercased and cut at the first
                    // ';': 'Video/MP4; charset=x' gives 'video/mp4'.
                    String contentType = headerContentType.get(0).toLowerCase(Locale.US);
                    try {
                        String[] array = contentType.split(";");

                        if (array.length > 0) {
                            mime = array[0].trim();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                resultMimeType = mime;

                if (contentDisposition != null && contentDisposition.size() > 0) {

                    // The pattern yields the text between filename=" and the next quote, so
                    // 'attachment; filename="clip.m3u8"' gives 'clip.m3u8'; an unquoted filename
                    // does not match and leaves the extension null.
                    Matcher matcher = FILE_NAME_PATTERN.matcher(contentDisposition.get(0));

                    String fileName = null;
                    if (matcher.find()) {
                        fileName = matcher.group();
                    }

                    if (fileName != null) {
                        int index = fileName.lastIndexOf('.');
                        // index > 0 skips names with no dot and names starting with one, so
                        // '.hidden' gives no extension while 'clip.m3u8' gives 'm3u8'.
                        if (index > 0) {
                            resultFileExt = fileName.substring(index + 1);
                        }
                    }
                }

                Logger.d(TAG, -1, "mime: " + mime + " ,File ext: " + resultFileExt);
            } finally {
                dataSource.close();
            }
        }

        private static final Pattern FILE_NAME_PATTERN = Pattern.compile("(?<=filename=\").*?(?=\")");
    }

    /**
     * After start, success reaches onContentTypeDetected and exhausted retries reach
     * onContentTypeDetectedFailed, both called from the Loader callbacks.
     */
    public interface ContentTypeListener {
        void onContentTypeDetected(String mimeType, String fileExt);

        void onContentTypeDetectedFailed(IOException error);
    }
}
