/*
 * Builds a mutable request-parameter map pre-filled on construction with the login session, user
 * key, client version, source, system id and protobuf format marker; addParam adds further entries
 * and returns the same map for chaining.
 */
package com.heytap.yolilivetab.base

import com.heytap.login.yoli.LoginManagerDelegate

/**
 * Request parameters
 */
class QueryParam : HashMap<String,Any?>(){
    init {
        put(RequestConstants.SESSION, LoginManagerDelegate.getInstance().session)
        put(RequestConstants.FEEDS_SESSION, LoginManagerDelegate.getInstance().getUserKey())
        // client version
        put(RequestConstants.VERSION, LiveTabVersion.getVersion())
        // app source
        put(RequestConstants.SOURCE, LiveSourceConfig.getInstance().source)
        // app system
        put(RequestConstants.SYSTEM_ID, LiveSourceConfig.getInstance().systemId)
        // app type--protobuf
        put(RequestConstants.F, RequestConstants.PB)
    }

    /**
     * Add parameter
     */
    fun addParam(key:String?,value:Any?):QueryParam{
        (this as MutableMap<String?, Any?>).put(key, value)
        // Returns this instance rather than a copy, so chained calls fill one map.
        return this
    }
    companion object {
        @JvmStatic
        fun build():QueryParam{
            return QueryParam()
        }
    }

}
