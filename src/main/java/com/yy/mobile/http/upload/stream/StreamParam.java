package com.yy.mobile.http.upload.stream;

import java.io.InputStream;

/**
 * A stream part of an upload, sent under its file name and content type.
 */
public class StreamParam {

    public final InputStream inputStream;
    public final String fileName;
    public final String contentType;

    public StreamParam(InputStream inputStream, String fileName, String contentType) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.contentType = contentType;
    }
}
