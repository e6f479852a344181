/*
 * Plain Exception subclass whose message defaults to empty when omitted.
 */
package com.heytap.login.server

class ServerLoginException(message: String = "") : Exception(message)
