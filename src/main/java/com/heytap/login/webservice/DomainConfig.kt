/*
 * Holds base URL constants for the release and pre-release environments, each in HTTP and HTTPS
 * forms, plus test and development hosts.
 */
package com.heytap.login.webservice

class DomainConfig {

    companion object {
        const val RELEASE_HOST_HTTP = "http://prod.example/"
        const val RELEASE_HOST_HTTPS = "https://prod.example/"

        const val PRE_RELEASE_HOST_HTTPS = "https://staging.example/"
        const val PRE_RELEASE_HOST_HTTP = "http://staging.example/"

        const val TEST_HOST = "http://qa.example/"
        const val DEV_HOST = "http://sandbox.example/"
    }
}
