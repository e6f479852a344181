/*
 * Carries the URL, method, headers and body of one outgoing HTTP request, built through
 * RequestBuilder and read by a UrlResolver only through the getters.
 */
package com.ixtavio.cmn.biz.monitor.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private String mUrl = null;
    private String requestMethod = null;
    private Map<String, String> headerMap = null;
    private byte[] mData = null;

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public static class RequestBuilder {
        /**
         * Builder defaults are GET, an empty header map and no body. Only the URL and header map
         * are settable here, so build() otherwise keeps these defaults.
         */
        private String method = METHOD_GET;
        private String url = null;
        private Map<String, String> headerMap = new HashMap<String, String>();
        private byte[] data = null;

        public RequestBuilder(String url) {
            this.url = url;
        }

        /**
         * Replaces the map rather than merging into it, and keeps the caller's reference.
         * HttpUrlResolver iterates this map, so it must not be null.
         */
        public RequestBuilder setHeaderMap(Map<String, String> headerMap) {
            this.headerMap = headerMap;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url, method, headerMap, data);
        }
    }

    private HttpRequest(String url, String requestMethod, Map<String, String> headerMap, byte[] data) {
        this.mUrl = url;
        this.requestMethod = requestMethod;
        this.headerMap = headerMap;
        this.mData = data;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public byte[] getData() {
        return mData;
    }

}
