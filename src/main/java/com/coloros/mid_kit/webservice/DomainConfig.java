/*
 * Holds the environment switch and one host per environment; getHost maps the current env value to
 * its host.
 */
package com.coloros.mid_kit.webservice;

public class DomainConfig {

    // environment config
    public static final int NORMAL = 0;
    public static final int TEST = 1;
    public static final int DEV = 2;
    public static final int NORMAL_HTTP = 3;

    public static final String RELEASE_HOST = "https://api.service.example/";
    public static final String RELEASE_HTTP_HOST = "http://api.service.example/";
    public static final String TEST_HOST = "http://test.service.example";
    public static final String DEV_HOST = "http://dev.service.example/";

    /**
     * Volatile so a change made on one thread is seen by others; it starts at DEV, and in debug
     * builds it also selects the base URL that WebServiceFactory uses.
     */
    public static volatile int env = DEV;

    public static String getHost() {

        String host = "";
        switch (env) {
            case NORMAL:
                host = RELEASE_HOST;
                break;
            case NORMAL_HTTP:
                host = RELEASE_HTTP_HOST;
                break;
            case TEST:
                host = TEST_HOST;
                break;
            case DEV:
                host = DEV_HOST;
                break;

            // Any value outside 0 to 3 yields an empty string.
            default:
                break;
        }
        return host;
    }
}
