/*
 * Holds immutable http and https base URLs for each of the four environments, built with
 * ServerHostConfigBuilder, which prefixes the schemes. getHost picks the pair for an environment
 * and prefers https unless the optional HttpsHostChecker reports that host as not alive. It falls
 * back to the release host when the chosen environment yields nothing. The checker is told about
 * the release https host at construction and about a test or dev https host each time that
 * environment is looked up.
 */
package com.heytap.browser.tools.server;

import android.text.TextUtils;

public class ServerHostConfig {

    /**
     * Prepended by the builder, so the stored fields are full base URLs, not bare host names.
     */
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    private final String rlsHttpHost;
    private final String rlsHttpsHost;
    private final String serverTestHttpHost;
    private final String serverTestHttpsHost;
    private final String clientTestHttpHost;
    private final String clientTestHttpsHost;
    private final String devHttpHost;
    private final String devHttpsHost;
    /**
     * Optional; when null, every https host is treated as alive.
     */
    private final HttpsHostChecker httpsChecker;

    private ServerHostConfig(ServerHostConfigBuilder builder) {
        this.rlsHttpHost = builder.rlsHttpHost;
        this.rlsHttpsHost = builder.rlsHttpsHost;
        this.serverTestHttpHost = builder.serverTestHttpHost;
        this.serverTestHttpsHost = builder.serverTestHttpsHost;
        this.clientTestHttpHost = builder.clientTestHttpHost;
        this.clientTestHttpsHost = builder.clientTestHttpsHost;
        this.devHttpHost = builder.devHttpHost;
        this.devHttpsHost = builder.devHttpsHost;
        this.httpsChecker = builder.httpsChecker;

        // Registration happens only when both schemes exist, since only then does getHost have a
        // choice to make.
        if (httpsChecker != null
                && !TextUtils.isEmpty(this.rlsHttpsHost)
                && !TextUtils.isEmpty(this.rlsHttpHost)) {
            httpsChecker.onRegisterHttpsHostCheck(this.rlsHttpsHost);
        }
    }

    /**
     * Defaults to preferring https.
     */
    public final String getHost(int env) { return getHost(env, true); }

    public final String getHost(int env, boolean isHttps) {
        String res;
        switch (env) {
            case ServerEnvConstants.ENV_ONLINE:
                res = getHostImpl(rlsHttpHost, rlsHttpsHost, isHttps);
                break;

            case ServerEnvConstants.ENV_SERVER_TEST:
                res = getHostImpl(serverTestHttpHost, serverTestHttpsHost, isHttps);
                // Registration repeats on every lookup of this environment, so the checker
                // receives duplicate calls.
                if (!TextUtils.isEmpty(serverTestHttpsHost) && !TextUtils.isEmpty(serverTestHttpHost)) {
                    onRegisterHttpsHostCheck(serverTestHttpsHost);
                }
                break;

            case ServerEnvConstants.ENV_DEV:
                res = getHostImpl(devHttpHost, devHttpsHost, isHttps);
                if (!TextUtils.isEmpty(devHttpsHost) && !TextUtils.isEmpty(devHttpHost)) {
                    onRegisterHttpsHostCheck(devHttpsHost);
                }
                break;

            case ServerEnvConstants.ENV_CLIENT_TEST:
                res = getHostImpl(clientTestHttpHost, clientTestHttpsHost, isHttps);
                if (!TextUtils.isEmpty(clientTestHttpsHost) && !TextUtils.isEmpty(clientTestHttpHost)) {
                    onRegisterHttpsHostCheck(clientTestHttpsHost);
                }
                break;

            default:
                // Unknown environment numbers resolve like ENV_ONLINE.
                res = getHostImpl(rlsHttpHost, rlsHttpsHost, isHttps);
                break;
        }

        // If the release pair is also empty, the result is null or empty.
        return TextUtils.isEmpty(res) ? getHostImpl(rlsHttpHost, rlsHttpsHost, isHttps) : res;
    }

    /**
     * Only http set: returns http. Https set and either no http or https not wanted: returns
     * https. Both set and https wanted: returns https if alive, else http.
     */
    private String getHostImpl(String httpHost, String httpsHost, boolean isHttps) {
        if (TextUtils.isEmpty(httpsHost)) return httpHost;

        if (TextUtils.isEmpty(httpHost) || !isHttps) return httpsHost;

        if (isHttpsAlive(httpsHost)) {
            return httpsHost;
        } else {
            return httpHost;
        }
    }

    private boolean isHttpsAlive(String httpsHost) {
        return httpsChecker == null ? true : httpsChecker.isHttpsAlive(httpsHost);
    }

    private void onRegisterHttpsHostCheck(String httpsHost) {
        if (httpsChecker != null) {
            httpsChecker.onRegisterHttpsHostCheck(httpsHost);
        }
    }

    public static class ServerHostConfigBuilder {
        private String rlsHttpHost;
        private String rlsHttpsHost;
        private String serverTestHttpHost;
        private String serverTestHttpsHost;
        private String clientTestHttpHost;
        private String clientTestHttpsHost;
        private String devHttpHost;
        private String devHttpsHost;
        private HttpsHostChecker httpsChecker = null;

        public ServerHostConfigBuilder() { }

        public ServerHostConfigBuilder rlsHost(String host) {
            rlsHttpHost = HTTP + host;
            rlsHttpsHost = HTTPS + host;
            return this;
        }

        /**
         * An empty argument leaves that field as it was, either a value set earlier or null, and
         * the call throws only when both arguments are empty.
         */
        public ServerHostConfigBuilder rlsHost(String httpHost, String httpsHost) {
            boolean bb = true;
            if (!TextUtils.isEmpty(httpHost)) {
                rlsHttpHost = HTTP + httpHost;
                bb = false;
            }

            if (!TextUtils.isEmpty(httpsHost)) {
                rlsHttpsHost = HTTPS + httpsHost;
                bb = false;
            }

            if (bb) throw new IllegalArgumentException("http and https all null.");

            return this;
        }

        public ServerHostConfigBuilder serverTestHost(String host) {
            serverTestHttpHost = HTTP + host;
            serverTestHttpsHost = HTTPS + host;
            return this;
        }

        public ServerHostConfigBuilder serverTestHost(String httpHost, String httpsHost) {
            boolean bb = true;
            if (!TextUtils.isEmpty(httpHost)) {
                serverTestHttpHost = HTTP + httpHost;
                bb = false;
            }

            if (!TextUtils.isEmpty(httpsHost)) {
                serverTestHttpsHost = HTTPS + httpsHost;
                bb = false;
            }

            if (bb) throw new IllegalArgumentException("http and https all null.");

            return this;
        }

        public ServerHostConfigBuilder clientTestHost(String host) {
            clientTestHttpHost = HTTP + host;
            clientTestHttpsHost = HTTPS + host;
            return this;
        }

        public ServerHostConfigBuilder clientTestHost(String httpHost, String httpsHost) {
            boolean bb = true;
            if (!TextUtils.isEmpty(httpHost)) {
                clientTestHttpHost = HTTP + httpHost;
                bb = false;
            }

            if (!TextUtils.isEmpty(httpsHost)) {
                clientTestHttpsHost = HTTPS + httpsHost;
                bb = false;
            }

            if (bb) throw new IllegalArgumentException("http and https all null.");

            return this;
        }

        public ServerHostConfigBuilder devHost(String host) {
            devHttpHost = HTTP + host;
            devHttpsHost = HTTPS + host;
            return this;
        }

        public ServerHostConfigBuilder devHost(String httpHost, String httpsHost) {
            boolean bb = true;
            if (!TextUtils.isEmpty(httpHost)) {
                devHttpHost = HTTP + httpHost;
                bb = false;
            }

            if (!TextUtils.isEmpty(httpsHost)) {
                devHttpsHost = HTTPS + httpsHost;
                bb = false;
            }

            if (bb) throw new IllegalArgumentException("http and https all null.");

            return this;
        }

        public ServerHostConfigBuilder httpsChecker(HttpsHostChecker checker) {
            httpsChecker = checker;
            return this;
        }

        /**
         * Each build copies the builder's current fields, so later builder calls do not affect
         * configs already built.
         */
        public ServerHostConfig build() {
            return new ServerHostConfig(this);
        }
    }
}
