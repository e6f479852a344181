/*
 * Receives account events; LogoutReceiver calls onLogout and onNameModified from broadcasts.
 */
package com.heytap.login.usercenter

interface UserCenterCallback {
    fun onNameModified()

    fun onLogin()

    fun onLogout()
}
