package com.heytap.browser.tools.server;

import android.text.TextUtils;

public class EnvUrls {
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    private final String formalHttp;
    private final String formalHttps;
    private final EnvUrlListener listener;
    private final String preReleaseHttp;
    private final String preReleaseHttps;
    private final String testHttp;
    private final String testHttps;
    private final String devHttp;
    private final String devHttps;

    /**
     * Fields start null; an environment whose setter is never called has no URLs, and resolveUrl
     * then falls back to formal.
     */
    public static class Builder {
        private String formalHttp;
        private String formalHttps;
        private EnvUrlListener listener = null;
        private String preReleaseHttp;
        private String preReleaseHttps;
        private String testHttp;
        private String testHttps;
        private String devHttp;
        private String devHttps;

        public Builder setFormal(String host) {
            StringBuilder sb = new StringBuilder();
            sb.append(EnvUrls.HTTP);
            sb.append(host);
            this.formalHttp = sb.toString();
            StringBuilder httpsBuilder = new StringBuilder();
            httpsBuilder.append(EnvUrls.HTTPS);
            httpsBuilder.append(host);
            this.formalHttps = httpsBuilder.toString();
            return this;
        }

        /**
         * Sets only the formal URLs whose host is non-empty and keeps any earlier value for the
         * other; throws IllegalArgumentException, with no field changed, when both hosts are null
         * or empty.
         */
        public Builder setFormalHttpAndHttps(String httpHost, String httpsHost) {
            boolean bothEmpty = false;
            boolean httpEmpty = true;
            if (!TextUtils.isEmpty(httpHost)) {
                StringBuilder sb = new StringBuilder();
                sb.append(EnvUrls.HTTP);
                sb.append(httpHost);
                this.formalHttp = sb.toString();
                httpEmpty = false;
            }
            if (!TextUtils.isEmpty(httpsHost)) {
                StringBuilder httpsBuilder = new StringBuilder();
                httpsBuilder.append(EnvUrls.HTTPS);
                httpsBuilder.append(httpsHost);
                this.formalHttps = httpsBuilder.toString();
            } else {
                // bothEmpty turns true only when the http host was empty too, so a lone http host
                // is accepted.
                bothEmpty = httpEmpty;
            }
            if (bothEmpty) {
                throw new IllegalArgumentException("http and https all null.");
            }
            return this;
        }

        /**
         * Same rules as setFormal, for the pre-release pair.
         */
        public Builder setPreRelease(String host) {
            StringBuilder sb = new StringBuilder();
            sb.append(EnvUrls.HTTP);
            sb.append(host);
            this.preReleaseHttp = sb.toString();
            StringBuilder httpsBuilder = new StringBuilder();
            httpsBuilder.append(EnvUrls.HTTPS);
            httpsBuilder.append(host);
            this.preReleaseHttps = httpsBuilder.toString();
            return this;
        }

        /**
         * Same rules as setFormalHttpAndHttps, for the pre-release pair.
         */
        public Builder setPreReleaseHttpAndHttps(String httpHost, String httpsHost) {
            boolean bothEmpty = false;
            boolean httpEmpty = true;
            if (!TextUtils.isEmpty(httpHost)) {
                StringBuilder sb = new StringBuilder();
                sb.append(EnvUrls.HTTP);
                sb.append(httpHost);
                this.preReleaseHttp = sb.toString();
                httpEmpty = false;
            }
            if (!TextUtils.isEmpty(httpsHost)) {
                StringBuilder httpsBuilder = new StringBuilder();
                httpsBuilder.append(EnvUrls.HTTPS);
                httpsBuilder.append(httpsHost);
                this.preReleaseHttps = httpsBuilder.toString();
            } else {
                bothEmpty = httpEmpty;
            }
            if (bothEmpty) {
                throw new IllegalArgumentException("http and https all null.");
            }
            return this;
        }

        /**
         * Same rules as setFormal, for the test pair.
         */
        public Builder setTest(String host) {
            StringBuilder sb = new StringBuilder();
            sb.append(EnvUrls.HTTP);
            sb.append(host);
            this.testHttp = sb.toString();
            StringBuilder httpsBuilder = new StringBuilder();
            httpsBuilder.append(EnvUrls.HTTPS);
            httpsBuilder.append(host);
            this.testHttps = httpsBuilder.toString();
            return this;
        }

        /**
         * Same rules as setFormalHttpAndHttps, for the test pair.
         */
        public Builder setTestHttpAndHttps(String httpHost, String httpsHost) {
            boolean bothEmpty = false;
            boolean httpEmpty = true;
            if (!TextUtils.isEmpty(httpHost)) {
                StringBuilder sb = new StringBuilder();
                sb.append(EnvUrls.HTTP);
                sb.append(httpHost);
                this.testHttp = sb.toString();
                httpEmpty = false;
            }
            if (!TextUtils.isEmpty(httpsHost)) {
                StringBuilder httpsBuilder = new StringBuilder();
                httpsBuilder.append(EnvUrls.HTTPS);
                httpsBuilder.append(httpsHost);
                this.testHttps = httpsBuilder.toString();
            } else {
                bothEmpty = httpEmpty;
            }
            if (bothEmpty) {
                throw new IllegalArgumentException("http and https all null.");
            }
            return this;
        }

        /**
         * Same rules as setFormal, for the dev pair.
         */
        public Builder setDev(String host) {
            StringBuilder sb = new StringBuilder();
            sb.append(EnvUrls.HTTP);
            sb.append(host);
            this.devHttp = sb.toString();
            StringBuilder httpsBuilder = new StringBuilder();
            httpsBuilder.append(EnvUrls.HTTPS);
            httpsBuilder.append(host);
            this.devHttps = httpsBuilder.toString();
            return this;
        }

        /**
         * Same rules as setFormalHttpAndHttps, for the dev pair.
         */
        public Builder setDevHttpAndHttps(String httpHost, String httpsHost) {
            boolean bothEmpty = false;
            boolean httpEmpty = true;
            if (!TextUtils.isEmpty(httpHost)) {
                StringBuilder sb = new StringBuilder();
                sb.append(EnvUrls.HTTP);
                sb.append(httpHost);
                this.devHttp = sb.toString();
                httpEmpty = false;
            }
            if (!TextUtils.isEmpty(httpsHost)) {
                StringBuilder httpsBuilder = new StringBuilder();
                httpsBuilder.append(EnvUrls.HTTPS);
                httpsBuilder.append(httpsHost);
                this.devHttps = httpsBuilder.toString();
            } else {
                bothEmpty = httpEmpty;
            }
            if (bothEmpty) {
                throw new IllegalArgumentException("http and https all null.");
            }
            return this;
        }

        /**
         * Null keeps the default of no listener, under which every https URL is accepted and
         * nothing is recorded.
         */
        public Builder setListener(EnvUrlListener envUrlListener) {
            this.listener = envUrlListener;
            return this;
        }

        /**
         * No setter is required; an empty builder yields an instance whose lookups all return
         * null.
         */
        public EnvUrls build() {
            return new EnvUrls(this);
        }
    }

    private EnvUrls(Builder builder) {
        this.formalHttp = builder.formalHttp;
        this.formalHttps = builder.formalHttps;
        this.preReleaseHttp = builder.preReleaseHttp;
        this.preReleaseHttps = builder.preReleaseHttps;
        this.testHttp = builder.testHttp;
        this.testHttps = builder.testHttps;
        this.devHttp = builder.devHttp;
        this.devHttps = builder.devHttps;
        this.listener = builder.listener;
        // The formal https URL is recorded once here, only when a listener exists and both formal
        // URLs are set; resolveUrl never records it.
        if (this.listener != null && !TextUtils.isEmpty(this.formalHttps) && !TextUtils.isEmpty(this.formalHttp)) {
            recordUrl(this.formalHttps);
        }
    }

    /**
     * Same as resolveUrl with https preferred.
     */
    public final String urlForEnv(int env) {
        return resolveUrl(env, true);
    }

    /**
     * Returns null or empty only when both the chosen environment and the formal pair lack URLs.
     */
    public final String resolveUrl(int env, boolean preferHttps) {
        String url;
        switch (env) {
            case 1:
                url = pickUrl(this.preReleaseHttp, this.preReleaseHttps, preferHttps);
                // Records the https URL on every call when both pre-release URLs exist, whichever
                // URL pickUrl returned; a listener that rejects https still gets it recorded while
                // the http URL is returned.
                if (!TextUtils.isEmpty(this.preReleaseHttps) && !TextUtils.isEmpty(this.preReleaseHttp)) {
                    recordUrl(this.preReleaseHttps);
                }
                break;
            case 2:
                url = pickUrl(this.devHttp, this.devHttps, preferHttps);
                if (!TextUtils.isEmpty(this.devHttps) && !TextUtils.isEmpty(this.devHttp)) {
                    recordUrl(this.devHttps);
                }
                break;
            case 3:
                url = pickUrl(this.testHttp, this.testHttps, preferHttps);
                if (!TextUtils.isEmpty(this.testHttps) && !TextUtils.isEmpty(this.testHttp)) {
                    recordUrl(this.testHttps);
                }
                break;
            default:
                url = pickUrl(this.formalHttp, this.formalHttps, preferHttps);
                break;
        }
        // An environment with no URLs falls back to formal, for example env 3 with the test pair
        // unset and formal set returns the formal URL.
        if (TextUtils.isEmpty(url)) {
            return pickUrl(this.formalHttp, this.formalHttps, preferHttps);
        }
        return url;
    }

    /**
     * Without an https URL the http URL is returned, possibly null; without an http URL, or when
     * preferHttps is false, the https URL comes back without asking the listener; with both and
     * preferHttps true, accept decides, and a false answer gives the http URL.
     */
    private String pickUrl(String httpUrl, String httpsUrl, boolean preferHttps) {
        if (TextUtils.isEmpty(httpsUrl)) {
            return httpUrl;
        }
        if (TextUtils.isEmpty(httpUrl) || !preferHttps) {
            return httpsUrl;
        }
        return accepts(httpsUrl) ? httpsUrl : httpUrl;
    }

    /**
     * A missing listener counts as acceptance.
     */
    private boolean accepts(String url) {
        return this.listener == null || this.listener.accept(url);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void recordUrl(String url) {
        if (this.listener != null) {
            this.listener.recordUrl(url);
        }
    }
}
