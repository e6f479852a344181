/*
 * Shows a web page whose address comes from the "KeyUrl" intent extra, reusing the web-view setup
 * inherited from BaseHtmlActivity. onCreate binds the layout, wires load-state and scroll
 * callbacks, applies settings and loads the address before passing it to checkUrl; the page-state
 * action button reloads the same address.
 */
package com.heytap.live.business_module.h5.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.heytap.live.R
import com.heytap.live.databinding.LiveActivitiyH5PayBinding
import com.heytap.live.view.LoadingState

class HtmlPageActivity : BaseHtmlActivity(), View.OnClickListener {

    private lateinit var mDatabinding: LiveActivitiyH5PayBinding
    private lateinit var mUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.live_activitiy_h5_pay)
        // A missing extra throws here, so callers must always supply "KeyUrl".
        mUrl = intent.getStringExtra("KeyUrl")!!
        baseInitWebView(mDatabinding.webDetail,mDatabinding.head.progressBar,mDatabinding.head.title,mDatabinding.preView,object :LoadStateListener{
            override fun onLoadStateChanged(isError: Boolean) {
                // Each load result maps to a non-loading, non-empty state; only hasError varies.
                mDatabinding.state = LoadingState(isLoading = false, hasNetwork = true, isEmpty = false, hasError = isError)

            }
        })
        onWebScrollChange(mDatabinding.webDetail,mDatabinding.head.divider)
        initListener()
        initWebView()
        checkUrl(mUrl)
    }

    private fun initListener() {
        mDatabinding.pageState.actionButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        mDatabinding.webDetail.loadUrl(mUrl)
    }

    private fun initWebView() {
        onWebSettingConfig(mDatabinding.webDetail.settings)
        mDatabinding.webDetail.loadUrl(mUrl)
    }

}
