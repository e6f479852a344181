/*
 * Login result callback whose methods have empty default bodies, so overriding either is optional.
 */
package com.teldafen.mobile.magnet.core.login

interface AuthCallback {

  fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {}

  fun onFail(reason: String?) {}
}
