/*
 * Loads one HTTP resource at a time for ExoPlayer over OkHttp. open builds a request from the
 * DataSpec, runs it through newCall, rejects a failed status or content type, and works out how
 * many bytes to skip and read. read discards any skip bytes before handing out data, and close
 * releases the response. These steps share the per-open state (response, stream, counters and
 * opened), so a successful open must come before read.
 */
package com.heytap.heytapplayer.upstream;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An {@link HttpDataSource} that loads through an OkHttp {@link Call.Factory}. Subclasses may
 * wrap each call through {@link #newCall(Request)}.
 */
public class OkHttpDataSource2 extends BaseDataSource implements HttpDataSource {

    private final Call.Factory callFactory;
    @Nullable
    private final String userAgent;
    @Nullable
    private final Predicate<String> contentTypePredicate;
    @Nullable
    private final CacheControl cacheControl;
    @Nullable
    private final RequestProperties defaultRequestProperties;
    /**
     * Per-source headers, applied after defaultRequestProperties on the next open. A name set here
     * therefore replaces the default header of the same name.
     */
    private final RequestProperties requestProperties = new RequestProperties();

    @Nullable
    private DataSpec dataSpec;
    @Nullable
    private Response response;
    @Nullable
    private InputStream responseByteStream;
    private boolean opened;

    /**
     * bytesToSkip counts leading body bytes to discard, and bytesToRead counts bytes to hand out
     * (C.LENGTH_UNSET when unknown). bytesSkipped and bytesRead track progress against them and
     * are reset by each open.
     */
    private long bytesToSkip;
    private long bytesToRead;
    private long bytesSkipped;
    private long bytesRead;

    public OkHttpDataSource2(Call.Factory callFactory, @Nullable String userAgent,
                             @Nullable Predicate<String> contentTypePredicate) {
        this(callFactory, userAgent, contentTypePredicate, null, null);
    }

    public OkHttpDataSource2(Call.Factory callFactory, @Nullable String userAgent,
                             @Nullable Predicate<String> contentTypePredicate,
                             @Nullable CacheControl cacheControl,
                             @Nullable RequestProperties defaultRequestProperties) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.cacheControl = cacheControl;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    @Override
    @Nullable
    public Uri getUri() {
        // Uses the final response's request, so after redirects followed by OkHttp this is the
        // redirected URL. It is null before open and after close, since closing clears response.
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.<String, List<String>>emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    /** Creates the call for a request; subclasses may wrap it. */
    protected Call newCall(Request request) {
        return callFactory.newCall(request);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        this.bytesRead = 0;
        this.bytesSkipped = 0;
        transferInitializing(dataSpec);
        Request request = makeRequest(dataSpec);
        try {
            response = newCall(request).execute();
            responseByteStream = response.body().byteStream();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec,
                    HttpDataSourceException.TYPE_OPEN);
        }

        int responseCode = response.code();
        if (!response.isSuccessful()) {
            // The headers and message are copied before closeConnectionQuietly clears response,
            // because the exception needs them.
            Map<String, List<String>> headers = response.headers().toMultimap();
            String message = response.message();
            closeConnectionQuietly();
            InvalidResponseCodeException exception = new InvalidResponseCodeException(
                    responseCode, message, headers, dataSpec);
            if (responseCode == 416) {
                exception.initCause(new IOException("Position out of range"));
            }
            throw exception;
        }

        MediaType mediaType = response.body().contentType();
        String contentType = mediaType != null ? mediaType.toString() : "";
        if (contentTypePredicate != null && !contentTypePredicate.evaluate(contentType)) {
            closeConnectionQuietly();
            throw new InvalidContentTypeException(contentType, dataSpec);
        }

        // A 200 answer to a ranged request holds the whole resource, so the start is skipped here.
        bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;

        // A set DataSpec length wins; otherwise the length is the body size minus the skipped
        // bytes. For example, position 1000 answered with 200 and Content-Length 5000 gives
        // bytesToSkip 1000 and bytesToRead 4000, while a 206 with Content-Length 4000 gives 0 and
        // 4000. An unknown body size (-1) stays C.LENGTH_UNSET.
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesToRead = dataSpec.length;
        } else {
            long contentLength = response.body().contentLength();
            bytesToRead = contentLength != -1 ? (contentLength - bytesToSkip) : C.LENGTH_UNSET;
        }

        // opened is set only after every check passes, so a failed open leaves close as a no-op.
        // The failing paths have already closed the connection themselves.
        opened = true;
        transferStarted(dataSpec);
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            // The skip runs on the first read rather than in open, and returns at once on later
            // reads. Any IOException from either step is wrapped as a read-type
            // HttpDataSourceException.
            skipInternal();
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        // The flag makes repeated close calls end the transfer only once. transferEnded is
        // reported before the response is released.
        if (opened) {
            opened = false;
            transferEnded();
            closeConnectionQuietly();
        }
    }

    protected final long bytesSkipped() {
        return bytesSkipped;
    }

    protected final long bytesRead() {
        return bytesRead;
    }

    protected final long bytesRemaining() {
        return bytesToRead == C.LENGTH_UNSET ? bytesToRead : bytesToRead - bytesRead;
    }

    private Request makeRequest(DataSpec dataSpec) throws HttpDataSourceException {
        // OkHttp's parse returns null for anything that is not a well-formed http or https URL,
        // and that becomes an open-type error.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(dataSpec.uri.toString());
        if (url == null) {
            throw new HttpDataSourceException("Malformed URL", dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        if (defaultRequestProperties != null) {
            for (Map.Entry<String, String> property : defaultRequestProperties.getSnapshot().entrySet()) {
                builder.header(property.getKey(), property.getValue());
            }
        }
        for (Map.Entry<String, String> property : requestProperties.getSnapshot().entrySet()) {
            builder.header(property.getKey(), property.getValue());
        }
        long position = dataSpec.position;
        long length = dataSpec.length;
        // No Range header is sent for a whole-resource request. Position 100 with length 50 gives
        // bytes=100-149, position 100 with unset length gives the open-ended bytes=100-, and
        // position 0 with length 10 gives bytes=0-9.
        if (!(position == 0 && length == C.LENGTH_UNSET)) {
            String rangeRequest = "bytes=" + position + "-";
            if (length != C.LENGTH_UNSET) {
                rangeRequest += (position + length - 1);
            }
            builder.addHeader("Range", rangeRequest);
        }
        if (userAgent != null) {
            builder.addHeader("User-Agent", userAgent);
        }
        // Unless the DataSpec allows gzip, identity encoding is requested so the body arrives
        // uncompressed.
        if ((dataSpec.flags & DataSpec.FLAG_ALLOW_GZIP) == 0) {
            builder.addHeader("Accept-Encoding", "identity");
        }
        // httpBody takes precedence over postBody. A POST with no body still sends an empty one,
        // and with neither a body nor the POST method the request stays a GET.
        byte[] body = dataSpec.httpBody != null ? dataSpec.httpBody : dataSpec.postBody;
        if (body != null) {
            builder.post(RequestBody.create(null, body));
        } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
            builder.post(RequestBody.create(null, new byte[0]));
        }
        return builder.build();
    }

    private void skipInternal() throws IOException {
        if (bytesSkipped == bytesToSkip) {
            return;
        }
        // Skipped bytes are read in chunks of at most 4096 into a throwaway buffer and are still
        // reported through bytesTransferred. The interrupt check after each read lets a cancelled
        // load stop a long skip. Running out of data before the skip target throws EOFException.
        byte[] skipBuffer = new byte[4096];
        while (bytesSkipped != bytesToSkip) {
            int readLength = (int) Math.min(bytesToSkip - bytesSkipped, skipBuffer.length);
            int read = responseByteStream.read(skipBuffer, 0, readLength);
            if (Thread.currentThread().isInterrupted()) {
                throw new java.io.InterruptedIOException();
            }
            if (read == -1) {
                throw new java.io.EOFException();
            }
            bytesSkipped += read;
            bytesTransferred(read);
        }
    }

    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        // With a known length the read is clamped to what remains: 300 left and 4096 asked gives
        // at most 300. When 0 are left, input ends before the stream is touched.
        if (bytesToRead != C.LENGTH_UNSET) {
            long bytesRemaining = bytesToRead - bytesRead;
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            readLength = (int) Math.min(readLength, bytesRemaining);
        }
        int read = responseByteStream.read(buffer, offset, readLength);
        // A stream end before a known length is reached means the body was shorter than promised,
        // so it is an error. With an unknown length it is the normal end.
        if (read == -1) {
            if (bytesToRead != C.LENGTH_UNSET) {
                throw new java.io.EOFException();
            }
            return C.RESULT_END_OF_INPUT;
        }
        bytesRead += read;
        bytesTransferred(read);
        return read;
    }

    /**
     * Closing the body releases the connection. Both fields are cleared so getUri, getResponseCode
     * and getResponseHeaders fall back to their empty answers.
     */
    private void closeConnectionQuietly() {
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
            response = null;
        }
        responseByteStream = null;
    }
}
