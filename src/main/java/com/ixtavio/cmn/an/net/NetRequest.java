/*
 * Immutable description of one HTTP request, built through the nested Builder and run by
 * NetExecutor. The builder normalizes the method to upper case and keeps GET when none is given,
 * and build refuses an empty url. The header map and body array are stored as given.
 */
package com.ixtavio.cmn.an.net;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * 一次网络请求：地址、方法、请求头、请求体，https 时可带自定义的 SSLSocketFactory。
 */
public class NetRequest {

    public final String url;
    public final String httpMethod;
    public final Map<String, String> headerMap;
    public final byte[] data;
    public final SSLSocketFactory sslSocketFactory;

    private NetRequest(Builder builder) {
        this.url = builder.url;
        this.httpMethod = builder.httpMethod;
        this.headerMap = builder.headerMap;
        this.data = builder.data;
        this.sslSocketFactory = builder.sslSocketFactory;
    }

    @Override
    public String toString() {
        // Only the body length is printed, not its bytes, so the text stays short for large
        // payloads.
        return "NetRequest{url='" + url + '\'' + ", httpMethod='" + httpMethod + '\''
                + ", headerMap=" + headerMap + ", data.length=" + (data == null ? 0 : data.length) + '}';
    }

    public static class Builder {
        private String url;
        /**
         * GET is the starting value, so a request built without setHttpMethod is a GET.
         */
        private String httpMethod = "GET";
        private Map<String, String> headerMap;
        private byte[] data;
        private SSLSocketFactory sslSocketFactory;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 空的方法保持默认的 GET。
         */
        public Builder setHttpMethod(String httpMethod) {
            if (!TextUtils.isEmpty(httpMethod)) {
                // Locale.ROOT keeps the upper-casing independent of the device language, so "post"
                // always becomes "POST".
                this.httpMethod = httpMethod.toUpperCase(Locale.ROOT);
            }
            return this;
        }

        public Builder setHeaderMap(Map<String, String> headerMap) {
            this.headerMap = headerMap;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        /**
         * 地址为空时抛出 IllegalArgumentException，调用方据此得不到请求。
         */
        public NetRequest build() {
            // Only an empty or null url is rejected here; a malformed one fails later, when
            // NetExecutor builds the URL.
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is empty");
            }
            return new NetRequest(this);
        }
    }
}
