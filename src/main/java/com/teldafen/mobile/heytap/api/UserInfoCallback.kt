/*
 * Callback that delivers user info as a string-to-string map.
 */
package com.teldafen.mobile.heytap.api

interface UserInfoCallback{
    fun onGetUserInfo(infoMap: Map<String, String>)
}
