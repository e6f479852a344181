/*
 * Constant base hosts for the live and video services in dev, test and release, plus open-API and
 * zone hosts. The class has no logic.
 */
package com.heytap.login.domain;

public class EnvHosts {

    public static final String DEV_HOST        = "http://live.dev-browser.internal.example";
    public static final String TEST_HOST       = "http://live.test-browser.internal.example";
    /**
     * Holds the same value as RELEASE_HOST_HTTPS. Release hosts end with a slash and the dev and
     * test hosts do not, which matters when a path is appended to them.
     */
    public static final String RELEASE_HOST_HTTPS_ALT  = "https://i.videoapp.example/";

    public static final String RELEASE_HOST_HTTPS     = "https://i.videoapp.example/";
    public static final String RELEASE_HOST_HTTP      = "http://i.videoapp.example/";

    /**
     * The A and B entries of each pair hold identical hosts.
     */
    public static final String IVIDEO_TEST_HOST_A = "http://ivideo.test-browser.internal.example";
    public static final String IVIDEO_TEST_HOST_B = "http://ivideo.test-browser.internal.example";
    public static final String IVIDEO_DEV_HOST_A = "http://ivideo.dev-browser.internal.example";
    public static final String IVIDEO_DEV_HOST_B = "http://ivideo.dev-browser.internal.example";

    public static final String OPEN_API_HOST = "https://live-openapi.videoapp.example";

    public static final String UZONE_HOST = "https://live-uzone.videoapp.example";
    public static final String GZONE_HOST = "https://live-gzone.videoapp.example";


}
