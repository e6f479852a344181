/*
 * Base host constants for the live and iVideo services in test and production; each backup entry
 * is an alias of its primary, so either one gives the same host.
 */
package com.heytap.login.live;

public class HostUrls {

    public final static String liveTestHost = "http://live.test-browser.example";
    public final static String iVideoTestHost = "http://ivideo.test-browser.example";
    public final static String iVideoTestBackupHost = iVideoTestHost;
    public final static String liveGzoneHost = "https://live-gzone.video-service.example";
    public final static String liveUzoneHost = "https://live-uzone.video-service.example";
    public final static String liveOpenApiHost = "https://live-openapi.video-service.example";
    /**
     * The iVideo URLs end with a slash, unlike the live hosts.
     */
    public final static String iVideoHttpsUrl = "https://i.video-service.example/";
    public final static String iVideoHttpUrl = "http://i.video-service.example/";
    public final static String iVideoHttpsBackupUrl = iVideoHttpsUrl;
}
