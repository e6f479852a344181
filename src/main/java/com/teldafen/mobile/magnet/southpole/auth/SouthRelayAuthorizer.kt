/*
 * Wraps the relay activity as an AuthFlow. Each subscription to startAuthorized first listens for
 * the first value on the activity's BUS, then launches the activity with the configured app id, so
 * the Single emits that activity's AuthorizedResult.
 */
package com.teldafen.mobile.magnet.southpole.auth

import android.content.Context
import android.content.Intent

import com.teldafen.mobile.magnet.core.a.AuthFlow
import com.teldafen.mobile.magnet.core.a.AuthorizedResult
import com.teldafen.mobile.magnet.core.init.UdbConfig

import io.reactivex.Single
import io.reactivex.functions.Consumer

class SouthRelayAuthorizer(private val app: Context, private val udbConfig: UdbConfig) : AuthFlow {
    override fun startAuthorized(): Single<AuthorizedResult> {
        return Single.create { emitter ->
            val d = AuthorizedSouthRelayActivity.BUS.firstOrError()
                    .subscribe(Consumer { r ->
                        emitter.onSuccess(r)
                    }, Consumer<Throwable> { e ->
                        emitter.onError(e)
                    })
            // Disposing the Single stops the BUS wait; subscribing before startActivity matters
            // because BUS does not replay results.
            emitter.setDisposable(d)
            // NEW_TASK is needed because app is a plain Context, not an Activity.
            app.startActivity(Intent(app, AuthorizedSouthRelayActivity::class.java)
                    .putExtra("MAGNET_APP_ID", udbConfig.appid)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
