package com.yy.abtest.http.dns;

/**
 * How GslbDnsResolver asks the GSLB service: SYNC waits for a fresh lookup first, ASYNC takes the
 * cached answer.
 */
public enum DnsType {
    SYNC,
    ASYNC
}
