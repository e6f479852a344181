package com.yy.mobile.http;

import com.yy.mobile.http.multipart.RandomProgressFileEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Upload whose body is a file, whole or the range set, streamed through RandomProgressFileEntity
 * so that the progress listener hears of the bytes as they are written. The content type comes from the
 * request's Content-Type header.
 */
public class ProgressListener2<T> extends UploadRequest<T> {

    protected final File file;
    /** The part of the file sent, [rangeStart, rangeEnd); rangeEnd below 0 means to the end. */
    protected long rangeStart = 0;
    protected long rangeEnd = -1;

    public ProgressListener2(String url, RequestParams params, ResponseListener<T> listener,
                             ErrorListener errorListener, ProgressListener progressListener, File file) {
        super(url, params, listener, errorListener, progressListener);
        this.file = file;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    private long rangeEnd() {
        return rangeEnd < 0 ? file.length() : rangeEnd;
    }

    /**
     * Each write opens the file again, so a retried request sends it in full.
     */
    @Override
    public RequestBody getRequestBody() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                return rangeEnd() - rangeStart;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                FileInputStream in = new FileInputStream(file);
                try {
                    new RandomProgressFileEntity(in, ProgressListener2.this, file, rangeStart, rangeEnd())
                            .writeTo(sink.outputStream());
                } finally {
                    in.close();
                }
            }
        };
    }
}
