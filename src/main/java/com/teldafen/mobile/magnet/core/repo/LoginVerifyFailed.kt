/*
 * LoginException that pairs a numeric errorCode with a possibly null message.
 */
package com.teldafen.mobile.magnet.core.repo

class LoginVerifyFailed(val errorCode: Int, message: String?): LoginException(message)
