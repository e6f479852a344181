/*
 * Hostname check that fetches the default HttpsURLConnection verifier anew on each call and
 * returns its verdict.
 */
package com.heytap.login.yoli

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object ExtendedAcceptAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
