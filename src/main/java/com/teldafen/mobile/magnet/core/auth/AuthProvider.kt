/*
 * Declares one asynchronous authorization call that emits a single AuthResult through an RxJava
 * Single.
 */
package com.teldafen.mobile.magnet.core.auth

import io.reactivex.Single

interface AuthProvider {

    fun authorize(): Single<AuthResult>
}
