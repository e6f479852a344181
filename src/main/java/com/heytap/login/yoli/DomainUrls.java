/*
 * Holds base URL strings for production, canary, partner and report services, plus test and
 * development hosts. Most come in http and https pairs ending in a slash. Constants with _2 or _3
 * suffixes hold the same string as the unsuffixed constant. DomainConfig checks request hosts
 * against five of these constants.
 */
package com.heytap.login.yoli;

public class DomainUrls {

    /**
     * The production API base, in https and http forms.
     */
    public static final String PROD_I_HTTPS = "https://api.prod-service.example/";
    public static final String PROD_I_HTTP = "http://api.prod-service.example/";

    public static final String PROD_I_HTTPS_2 = "https://api.prod-service.example/";
    public static final String PROD_I_HTTP_2 = "http://api.prod-service.example/";

    /**
     * The production ads and report bases, in https and http forms.
     */
    public static final String PROD_U_CPC_HTTPS = "https://ads.partner-service.example/";
    public static final String PROD_U_CPC_HTTP = "http://ads.partner-service.example/";
    public static final String PROD_KERNELLOG_HTTPS = "https://reports.partner-service.example/";
    public static final String PROD_KERNELLOG_HTTP = "http://reports.partner-service.example/";
    /**
     * The canary API base; DomainConfig checks both its forms.
     */
    public static final String PROD_IGRAY_HTTPS = "https://api.canary-service.example/";
    public static final String PROD_IGRAY_HTTP = "http://api.canary-service.example/";

    public static final String PROD_IGRAY_HTTPS_2 = "https://api.canary-service.example/";
    public static final String PROD_IGRAY_HTTP_2 = "http://api.canary-service.example/";

    public static final String PROD_U_CPC_HTTPS_2 = "https://ads.partner-service.example/";
    public static final String PROD_U_CPC_HTTP_2 = "http://ads.partner-service.example/";

    public static final String PROD_KERNELLOG_HTTP_2 = "http://reports.partner-service.example/";

    public static final String PROD_KERNELLOG_HTTP_3 = "http://reports.partner-service.example/";

// ***********************
    // Constants for Test Domains
    // ***********************
    public static final String TEST_IVIDEO_URL = "http://media.staging-service.example";
    /**
     * Holds the same string as TEST_IVIDEO_URL, which, unlike most constants here, has no trailing
     * slash.
     */
    public static final String TEST_IVIDEO_URL_2 = "http://media.staging-service.example";
    /**
     * The staging gateway API base, in https and http forms.
     */
    public static final String TEST_I_HTTPS = "https://api.staging-gateway.example/";
    public static final String TEST_I_HTTP = "http://api.staging-gateway.example/";
    public static final String TEST_LOG_KERNEL_HTTP = "http://reports.staging-service.example/";

    // ***********************
    // Constants for Development Domains
    // ***********************
    public static final String DEV_IVIDEO_HTTP = "http://media.sandbox-service.example/";
    /**
     * Holds the same string as DEV_IVIDEO_HTTP, which DomainConfig checks.
     */
    public static final String DEV_IVIDEO_HTTP_2 = "http://media.sandbox-service.example/";

    /**
     * The sandbox gateway API base, in https and http forms.
     */
    public static final String DEV_I_HTTPS = "https://api.sandbox-gateway.example/";
    public static final String DEV_I_HTTP = "http://api.sandbox-gateway.example/";

    /**
     * Holds the same string as TEST_LOG_KERNEL_HTTP.
     */
    public static final String TEST_LOG_KERNEL_HTTP_2 = "http://reports.staging-service.example/";

}
