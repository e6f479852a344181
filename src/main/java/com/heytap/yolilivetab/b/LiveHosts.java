/*
 * Base host strings read by the BaseUrl annotations in LiveDomains: one test host and two
 * production hosts.
 */
package com.heytap.yolilivetab.b;

public class LiveHosts {

    //环境地址
    public static final String TEST_HOST = "http://live-test.example";

    //线上地址
    public static final String UZONE_HOST = "https://live-uzone.example";

    public static final String GZONE_HOST = "https://live-gzone.example";



}
