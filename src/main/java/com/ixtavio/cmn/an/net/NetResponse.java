/*
 * Holds the result of one network request and releases what it holds. close shuts the body stream
 * and then the connection, each in its own try block, so a failed stream close still lets the
 * connection close. Null members are skipped and IOExceptions are dropped.
 */
package com.ixtavio.cmn.an.net;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 一次网络请求的结果：状态码、错误信息、响应头（eno）和响应体流。
 * 流由 NetTool.shutDown 按任务码关闭，或由调用方 close。
 */
public class NetResponse implements Closeable {

    public final int code;
    public final String errMsg;
    public final Map<String, String> eno;
    public final InputStream inputStream;
    public final long contentLength;
    /**
     * Private and reached only through close, which closes it after the stream.
     */
    private final Closeable connection;

    public NetResponse(int code, String errMsg, Map<String, String> eno, InputStream inputStream,
            long contentLength, Closeable connection) {
        this.code = code;
        this.errMsg = errMsg;
        this.eno = eno;
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        this.connection = connection;
    }

    @Override
    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public String toString() {
        // The stream and connection are left out of the text, so logging a response does not touch
        // the body.
        return "NetResponse{code=" + code + ", errMsg='" + errMsg + '\'' + ", eno=" + eno
                + ", contentLength=" + contentLength + '}';
    }
}
