/*
 * Hosts one authorization round trip with the open SDK. onCreate reads the app id from the intent,
 * lazily builds the SDK instance for it and calls authorize with the shared listener.
 * onActivityResult hands the returned result back to that same SDK so it can invoke the listener.
 * Every listener outcome finishes the activity first and then pushes one AuthorizedResult onto the
 * companion BUS, where subscribers read it.
 */
package com.teldafen.mobile.magnet.southpole.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.teldafen.mobile.magnet.core.a.AuthorizedResult
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.yy.open.OpenSdkError
import com.yy.open.OpenSdkLogDelegate
import com.yy.open.OpenSdkUiListener
import com.yy.open.YYOpenSDK

import io.reactivex.subjects.PublishSubject

import org.json.JSONObject

class AuthorizedSouthRelayActivity : Activity() {
    companion object {
        /**
         * Shared by all instances; a PublishSubject delivers only to subscribers present at
         * onNext, so a caller must subscribe before launching the activity or it misses the
         * result.
         */
        val BUS = PublishSubject.create<AuthorizedResult>()
    }

    /**
     * Set in onCreate before openSdk is first touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appid: String
    private val onUIListener = object : OpenSdkUiListener {
        private fun notify(result: AuthorizedResult) {
            BUS.onNext(result)
        }

        // Success carries the SDK's JSON payload and no message; cancel and error carry a message
        // and a null payload, error falling back to a fixed text when the SDK gives no
        // description.
        override fun onComplete(jsonObj: JSONObject?) {
            finish()
            notify(AuthorizedResult(true, null, jsonObj))
        }

        override fun onCancel() {
            finish()
            notify(AuthorizedResult(false, "用户已取消", null))
        }

        override fun onError(error: OpenSdkError?) {
            finish()
            notify(AuthorizedResult(false, error?.desc ?: "未知错误", null))
        }
    }

    /**
     * Lazy because appid is known only after onCreate; NONE skips locking since it is touched only
     * from onCreate and onActivityResult.
     */
    private val openSdk by lazy(LazyThreadSafetyMode.NONE) {
        YYOpenSDK.createInstance(applicationContext, appid)
                .apply {
                    // Forwards SDK logs to MagnetLog, replacing a null tag with a default tag and
                    // a null message with empty text.
                    setLogDelegate(object : OpenSdkLogDelegate {
                        override fun info(tag: String?, msg: String?) {
                            MagnetLog.logger.info(tag ?: "YYOpenSDK", msg ?: "")
                        }

                        override fun error(tag: String?, msg: String?) {
                            MagnetLog.logger.error(tag ?: "YYOpenSDK", msg ?: "")
                        }
                    })
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws, so the activity fails instead of authorizing without an app id.
        appid = intent.getStringExtra("MAGNET_APP_ID") ?: run {
            throw IllegalArgumentException("No parameter named 'appId' was found in the intent to activity AuthorizedRelayActivity")
        }
        openSdk.authorize(this, onUIListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same SDK instance and listener as authorize so the result still reaches BUS.
        openSdk.handleActivityResult(requestCode, resultCode, data, onUIListener)
    }
}
