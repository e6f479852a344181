/*
 * Declares an auth flow whose start yields one AuthorizedResult as an RxJava Single.
 */
package com.teldafen.mobile.magnet.core.a

import io.reactivex.Single

interface AuthFlow {

    fun startAuthorized(): Single<AuthorizedResult>
}
