/*
 * Stand-in for the vendor HTTP-DNS SDK's ApiEnv (not served by any registry): which of the
 * vendor's server environments the network extension talks to.
 */
package com.heytap.httpdns.env;

public enum ApiEnv {
    RELEASE, TEST, DEV
}
