/*
 * Immutable request made through Builder, which collects a url (empty until set) and headers;
 * build copies them into a new HttpRequest.
 */
package com.heytap.baselib.net;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain GET request of the cloud config client: its url and the headers that interceptors add.
 */
public class HttpRequest {
    private final String url;
    private final Map<String, String> header;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        // Copying the header map keeps later addHeader calls on the same builder from changing
        // requests already built.
        this.header = new HashMap<>(builder.header);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public static class Builder {
        private String url = "";
        private final Map<String, String> header = new HashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            header.put(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
