/*
 * Process-wide slots for the three channel handlers, null until assigned.
 */
package com.heytap.flutter_tap.cpc_apis

object ApiRegistry {
    var userApi: UserSessionHandler? = null
    var privateApi: DeviceInfoHandler? = null
    var configApi: StorageMethodHandler? = null
}
