/*
 * Extensions that replace a null Int or Long with zero, a null Boolean with false, and a null
 * ByteArray or String with an empty value.
 */
package com.heytap.common.util

import android.net.SSLSessionCache
import android.os.Build
import javax.net.ssl.SSLContext

object SslSessionCacheInstaller {

    fun installSSLSessionCache(cache: SSLSessionCache?, context: SSLContext) {
        // 0 means no limit on the number of cached sessions
        val clientSessionContext = context.getClientSessionContext()
        clientSessionContext.setSessionCacheSize(0)
        context.getClientSessionContext().setSessionTimeout(7 * 24 * 60 * 60) // 7 days

        // A null cache or SDK level 19 or lower skips installation, but the size and timeout above
        // still apply.
        if (cache != null && Build.VERSION.SDK_INT > 19) {
            try {
                val setClientSessionCache =
                    SSLSessionCache::class.java.getMethod(
                        "install",
                        SSLSessionCache::class.java,
                        SSLContext::class.java
                    )
                // The null receiver suits a static install method; any failure is swallowed.
                setClientSessionCache.invoke(null, cache, context)
            } catch (ignored: Throwable) {
                // reflection failures are ignored
            }
        }
    }
}
