/*
 * Holds the status code, headers and optional body of an HTTP exchange, assembled through
 * ResponseBuilder, which HttpUrlResolver fills from the connection before handing it to a
 * callback.
 */
package com.ixtavio.cmn.biz.monitor.http;

import java.util.HashMap;
import java.util.Map;

public class HttpResponse {
    private int mCode;
    private Map<String, String> headerMap = null;
    private byte[] mData = null;

    public static class ResponseBuilder {
        private int mCode;
        private Map<String, String> headerMap = new HashMap<String, String>();
        private byte[] mData = null;

        public ResponseBuilder(int code) {
            this.mCode = code;
        }

        /**
         * A null map is ignored, so a built response's header map is never null: it is either the
         * caller's map or the builder's empty default.
         */
        public ResponseBuilder setHeaderMap(Map<String, String> headerMap) {
            if (headerMap == null) {
                return this;
            }
            this.headerMap = headerMap;
            return this;
        }

        /**
         * The body stays null unless set. HttpUrlResolver sets it only for 200 responses with a
         * positive content length.
         */
        public ResponseBuilder setData(byte[] data) {
            this.mData = data;
            return this;
        }

        public HttpResponse build() {
            return new HttpResponse(mCode, headerMap, mData);
        }
    }

    private HttpResponse(int code, Map<String, String> headerMap, byte[] data) {
        this.mCode = code;
        this.headerMap = headerMap;
        this.mData = data;
    }

    public int getCode() {
        return mCode;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public byte[] getData() {
        return mData;
    }

}
