/*
 * Hosts the "/live/pay" route: a web page from the "KeyUrl" extra with login and pay JavaScript
 * bridges attached. onCreate mirrors the plain page activity but passes the address to checkUrl
 * before initWebView runs. initWebView configures settings, builds both bridge objects, loads the
 * page and registers each bridge under its liveType name. onDestroy removes both names and
 * terminates the login bridge.
 */
package com.heytap.live.business_module.h5.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.live.R
import com.heytap.live.business_module.h5.jsinterface.LoginJsInterface
import com.heytap.live.business_module.h5.jsinterface.PayJsInterface
import com.heytap.live.databinding.LiveActivitiyH5PayBinding
import com.heytap.live.view.LoadingState

@Route(path = "/live/pay", extras = 1)
class PayHtmlActivity : BaseHtmlActivity(), View.OnClickListener {

    private lateinit var mLiveactivityH5PayBinding: LiveActivitiyH5PayBinding
    private lateinit var mUrl: String
    private lateinit var mBalanceJsInterface: PayJsInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveactivityH5PayBinding = DataBindingUtil.setContentView(this, R.layout.live_activitiy_h5_pay)
        mUrl = intent.getStringExtra("KeyUrl")!!
        baseInitWebView(mLiveactivityH5PayBinding.webDetail,mLiveactivityH5PayBinding.head.progressBar,mLiveactivityH5PayBinding.head.title,mLiveactivityH5PayBinding.preView,object :LoadStateListener{
            override fun onLoadStateChanged(isError: Boolean) {
                mLiveactivityH5PayBinding.state = LoadingState(isLoading = false, hasNetwork = true, isEmpty = false, hasError = isError)

            }
        })
        onWebScrollChange(mLiveactivityH5PayBinding.webDetail,mLiveactivityH5PayBinding.head.divider)
        initListener()
        checkUrl(mUrl)
        initWebView()
    }

    private fun initListener() {
        mLiveactivityH5PayBinding.pageState.actionButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        mLiveactivityH5PayBinding.webDetail.loadUrl(mUrl)
    }

    fun initWebView() {
        onWebSettingConfig(mLiveactivityH5PayBinding.webDetail.settings)
        mLoginJsInterface = LoginJsInterface(mLiveactivityH5PayBinding.webDetail)
        mBalanceJsInterface = PayJsInterface(mLiveactivityH5PayBinding.webDetail)
        // Both bridges are assigned before this check because onDestroy dereferences them even
        // when loading is skipped for a finishing activity.
        if (isFinishing) return
        mLiveactivityH5PayBinding.webDetail.loadUrl(mUrl)
        // JavaScript in the page reaches each bridge under its liveType name, the same key
        // onDestroy removes.
        mLiveactivityH5PayBinding.webDetail.addJavascriptInterface(mLoginJsInterface!!, mLoginJsInterface!!.liveType)
        mLiveactivityH5PayBinding.webDetail.addJavascriptInterface(mBalanceJsInterface, mBalanceJsInterface.liveType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the login bridge gets onTerminate; the pay bridge is just unregistered.
        mLiveactivityH5PayBinding.webDetail.removeJavascriptInterface(mLoginJsInterface!!.liveType)
        mLoginJsInterface!!.onTerminate()
        mLiveactivityH5PayBinding.webDetail.removeJavascriptInterface(mBalanceJsInterface.liveType)
    }

}
