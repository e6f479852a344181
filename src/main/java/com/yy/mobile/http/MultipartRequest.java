/*
 * Builds an OkHttp multipart/form-data body from the request's params. String fields come first,
 * then one field per list item, then file, byte-array and stream parts. Each stream is read fully
 * into memory and closed while the body is built. When there are no params or every map is empty,
 * a single empty field is added, because OkHttp's MultipartBody.Builder refuses to build without
 * parts.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.upload.stream.StreamParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POSTs params as multipart/form-data: string and list values as fields, files, byte arrays and
 * streams as file parts.
 */
public class MultipartRequest<T> extends UploadRequest<T> {

    private static final String DEFAULT_PART_TYPE = "application/octet-stream";

    public MultipartRequest(String url, RequestParams params, ResponseListener<T> listener, ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    public MultipartRequest(String url, RequestParams params, ResponseListener<T> listener, ErrorListener errorListener,
                            ProgressListener progressListener) {
        super(url, params, listener, errorListener, progressListener);
    }

    @Override
    public RequestBody getRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Null params still give a valid body holding one empty field.
        if (params == null) {
            return builder.addFormDataPart("", "").build();
        }
        for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<String>> e : params.getListParams().entrySet()) {
            // A list repeats the same field name once for each of its values.
            for (String v : e.getValue()) {
                builder.addFormDataPart(e.getKey(), v);
            }
        }
        for (Map.Entry<String, RequestParams.FileParam> e : params.getFileParams().entrySet()) {
            RequestParams.FileParam f = e.getValue();
            builder.addFormDataPart(e.getKey(), f.getFileName(),
                    RequestBody.create(mediaType(f.getContentType()), f.getFile()));
        }
        for (Map.Entry<String, RequestParams.ByteArrayFileParam> e : params.getByteArrayParams().entrySet()) {
            RequestParams.ByteArrayFileParam b = e.getValue();
            builder.addFormDataPart(e.getKey(), b.getFileName(),
                    RequestBody.create(mediaType(b.getContentType()), b.getData()));
        }
        for (Map.Entry<String, StreamParam> e : params.getStreamParams().entrySet()) {
            StreamParam s = e.getValue();
            // The whole stream is read and closed at this point, so the body holds all of its
            // bytes in memory.
            builder.addFormDataPart(e.getKey(), s.fileName,
                    RequestBody.create(mediaType(s.contentType), readAll(s.inputStream)));
        }
        // Covers params that exist but are empty; without this part, build would fail.
        if (params.getStringParams().isEmpty() && params.getListParams().isEmpty() && params.getFileParams().isEmpty()
                && params.getByteArrayParams().isEmpty() && params.getStreamParams().isEmpty()) {
            builder.addFormDataPart("", "");
        }
        return builder.build();
    }

    private static MediaType mediaType(String contentType) {
        // Parts with no content type are sent as application/octet-stream.
        return MediaType.parse(contentType != null ? contentType : DEFAULT_PART_TYPE);
    }

    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Logger2.e(e, "read multipart stream failed");
            // Rethrown unchecked because getRequestBody declares no checked exceptions; the stream
            // is still closed in finally.
            throw new IllegalStateException("read multipart stream failed", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return out.toByteArray();
    }
}
