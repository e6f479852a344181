/*
 * Singleton LoginException with a fixed message, shared by every throw.
 */
package com.teldafen.mobile.magnet.core.repo

object LoginCreditInvalid: LoginException("登录凭证无效")
