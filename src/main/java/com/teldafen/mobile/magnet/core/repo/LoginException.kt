/*
 * Sealed RuntimeException base, so `when` over its subtypes can be exhaustive.
 */
package com.teldafen.mobile.magnet.core.repo

sealed class LoginException(message: String?): RuntimeException(message)
