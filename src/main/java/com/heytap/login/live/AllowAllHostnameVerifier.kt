/*
 * Checks each hostname by delegating to the platform's default HttpsURLConnection verifier and
 * returns exactly what that verifier decides.
 */
package com.heytap.login.live

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal object AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
