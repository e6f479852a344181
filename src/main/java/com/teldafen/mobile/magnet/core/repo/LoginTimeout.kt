/*
 * Single shared LoginException instance whose message is fixed at creation.
 */
package com.teldafen.mobile.magnet.core.repo

object LoginTimeout: LoginException("登录超时")
