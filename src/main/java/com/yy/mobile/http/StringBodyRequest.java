/*
 * Upload request whose body is one string, sent with a configurable content type and charset.
 */
package com.yy.mobile.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>网络请求Request的String的实现类
 */

public class StringBodyRequest<T> extends UploadRequest {

    /**
     * With nothing set, the body is empty and typed application/octet-stream;charset=utf-8.
     */
    protected String body = "";
    protected String contentType = "application/octet-stream";
    protected String charset = DEFAULT_CHARSET;
    public static final String DEFAULT_CHARSET = "utf-8";

    public StringBodyRequest(String url, RequestParams params, ResponseListener listener, ErrorListener errorListener, ProgressListener progressListener) {
        super(url, params, listener, errorListener, progressListener);
    }

    public StringBodyRequest(String url, RequestParams params, ResponseListener listener, ErrorListener errorListener) {
        this(url, params, listener, errorListener, null);
    }

    @Override
    public RequestBody getRequestBody() {
        // A non-empty Content-Type request header wins over setContentType and is also written
        // back into the contentType field.
        if (getHeaders().get("Content-Type") != null
                && !getHeaders().get("Content-Type").toString().isEmpty()) {
            contentType = getHeaders().get("Content-Type").toString();
        }
        // The media type is contentType followed by ;charset= and the charset, for example
        // text/plain;charset=utf-8, and OkHttp encodes the string with that charset.
        RequestBody body = RequestBody.create(MediaType.parse(contentType
                + ";charset=" + charset), this.body);
        return body;
    }

    public void setString(String body) {
        this.body = body;
    }


    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

}
