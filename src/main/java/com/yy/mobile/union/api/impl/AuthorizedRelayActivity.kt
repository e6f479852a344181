/*
 * Passes an authorization request to YYOpenSDK and reports the outcome on an EventBus channel.
 * onCreate injects the route argument busName, then calls authorize with one shared listener.
 * Results that arrive through onActivityResult go back to the SDK with that same listener. Each
 * listener callback finishes the activity and posts an AuthorizedResult: success with the JSON
 * body, cancel with a fixed reason, or error with the SDK's description.
 */
package com.yy.mobile.union.api.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.yy.mobile.EventBus
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter
import com.yy.open.OpenSdkError
import com.yy.open.OpenSdkUiListener
import com.yy.open.YYOpenSDK
import org.json.JSONObject

/**
 * @Description: 授权登录中转的activity.
 */
class AuthorizedRelayActivity : Activity() {

    /**
     * ARouter.inject fills this in onCreate. When it stays null, notify posts nothing.
     */
    @Autowired(name = "busName")
    @JvmField
    var busName: String? = null

    private val onUIListener = object : OpenSdkUiListener {
        private fun notify(result: AuthorizedResult) {
            // Receivers must listen on EventBus.create(0, busName) with the same name to get the
            // result.
            busName?.let { EventBus.create(0, it).post(result) }
        }

        override fun onComplete(obj: JSONObject?) {
            finish()
            notify(AuthorizedResult(true, null, obj))
        }

        override fun onCancel() {
            finish()
            notify(AuthorizedResult(false, "用户已取消", null))
        }

        override fun onError(err: OpenSdkError?) {
            finish()
            // A null error, or an error with a null desc, falls back to the fixed unknown-error
            // text.
            val desc = err?.desc ?: "未知错误"
            notify(AuthorizedResult(false, desc, null))
        }
    }

    /**
     * Built on first access in onCreate from the application context and SdkAdapter.udbAppId. NONE
     * mode skips locking because it is only touched from activity callbacks on the main thread.
     */
    private val openSdk by lazy(mode = LazyThreadSafetyMode.NONE) {
        YYOpenSDK.createInstance(this.applicationContext, SdkAdapter.udbAppId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before authorize so busName is already set when any callback posts.
        ARouter.getInstance().inject(this)

        openSdk.authorize(this, onUIListener)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        openSdk.handleActivityResult(requestCode, resultCode, data, onUIListener)
    }
}
