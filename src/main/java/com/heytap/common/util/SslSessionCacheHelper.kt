package com.heytap.common.util

import android.net.SSLSessionCache
import android.os.Build
import javax.net.ssl.SSLContext

object SslSessionCacheHelper {

    /**
     * Installs a cache in an SSL context to store SSL sessions.
     */
    fun install(cache: SSLSessionCache?, context: SSLContext) {
        context.clientSessionContext.sessionCacheSize = 0
        context.clientSessionContext.sessionTimeout = 7 * 24 * 60 * 60
        if (cache != null && Build.VERSION.SDK_INT > 19) {
            try {
                val method = SSLSessionCache::class.java
                    .getMethod("install", SSLSessionCache::class.java, SSLContext::class.java)
                method.invoke(null, cache, context)
            } catch (e: Throwable) {
                // failing to install the cache is ignored
            }

        }
    }

}
