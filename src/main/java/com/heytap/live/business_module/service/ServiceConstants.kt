/*
 * Declares one compile-time string constant, the key "need_login", inside a singleton object.
 */
package com.heytap.live.business_module.service

object ServiceConstants {

    const val NEED_LOGIN_KEY = "need_login"

}
