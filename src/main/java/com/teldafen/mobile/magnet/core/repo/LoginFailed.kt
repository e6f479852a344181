/*
 * LoginException whose message is given per instance and may be null.
 */
package com.teldafen.mobile.magnet.core.repo

class LoginFailed(message: String?): LoginException(message)
