/*
 * Plain Exception subclass; omitting the message gives an empty string, not null.
 */
package com.heytap.login.usercenter

class UserCenterLoginException(message: String = "") : Exception(message)
