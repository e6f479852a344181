/*
 * Shows a user-grade web page in a WebView and exposes login, user-grade and credit JavaScript
 * bridges to it. It can also show a one-time guide dialog when the user leaves. launch packs the
 * URL and guide flag into an Intent. onCreate reads them, records whether this is the first entry,
 * sets up the base WebView, then creates the bridges and loads the page. A "notify_usergrade" bus
 * event is forwarded to the user-grade bridge. Back navigation first uses the web history, then
 * the guide dialog, then the base behaviour, and onDestroy unregisters the bridges.
 */
package com.heytap.live.business_module.h5.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.live.R
import com.heytap.live.business_module.h5.jsinterface.CreditJsInterface
import com.heytap.live.business_module.h5.jsinterface.LoginJsInterface
import com.heytap.live.business_module.h5.jsinterface.UserGradeJsInterface
import com.heytap.live.cache.UserCache
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.databinding.LiveActivitiyH5PayBinding
import com.heytap.live.view.LoadingState
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog

@Route(path = "/live/user_grade", extras = 1)
class UserGradeHtmlActivity : BaseHtmlActivity(), View.OnClickListener {

    /**
     * Set from the Intent; together with isFirstEnter it decides whether leaving shows the guide
     * dialog.
     */
    private var isShowGuideDialog = false
    /**
     * Keeps the cached value read before the cache is cleared, so this instance stays true for its
     * whole life while later launches read false.
     */
    private var isFirstEnter = true
    private lateinit var mLiveactivityH5PayBinding: LiveActivitiyH5PayBinding

    private lateinit var mUrl: String

    private lateinit var mUserGradeJsInterface: UserGradeJsInterface

    private lateinit var mCreditJsInterface: CreditJsInterface

    companion object {
        /**
         * The extra keys "KeyUrl" and "isShowGuide" must match the ones onCreate reads.
         */
        fun launch(context: Context, url: String, isShowGuide: Boolean) {
            val intent = Intent(context, UserGradeHtmlActivity::class.java)
            intent.putExtra("KeyUrl", url)
            intent.putExtra("isShowGuide", isShowGuide)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveactivityH5PayBinding =
            DataBindingUtil.setContentView(this, R.layout.live_activitiy_h5_pay)
        mUrl = intent.getStringExtra("KeyUrl")
        isShowGuideDialog = intent.getBooleanExtra("isShowGuide", false)
        // The guide dialog is only offered on the first visit
        isFirstEnter = UserCache.isUserGradeFirstEnter()
        // Clearing right after the read means only the very first opening sees true.
        if (UserCache.isUserGradeFirstEnter()) {
            UserCache.setUserGradeFirstEnter(false)
        }
        baseInitWebView(mLiveactivityH5PayBinding.webDetail, mLiveactivityH5PayBinding.head.progressBar, mLiveactivityH5PayBinding.head.title, mLiveactivityH5PayBinding.preView,
            object : BaseHtmlActivity.LoadStateListener {
                // Any finished load ends the loading state, with hasError reflecting whether the
                // load failed.
                override fun onLoadStateChanged(loadError: Boolean) {
                    mLiveactivityH5PayBinding.state = LoadingState(isLoading = false, hasNetwork = true, isEmpty = false, hasError = loadError)
                }
            })
        onWebScrollChange(mLiveactivityH5PayBinding.webDetail, mLiveactivityH5PayBinding.head.divider)
        initListener()
        checkUrl(mUrl)
        initWebView()
        // Must come after initWebView, because the observer calls mUserGradeJsInterface, which is
        // only assigned there.
        initLiveDatabus()
    }

    private fun initLiveDatabus() {
        LiveDataBus.get().with("notify_usergrade").observe(this, Observer<Any> {
            mUserGradeJsInterface.notifyUserGradeChanged()
        }
        )
    }

    /**
     * Reloads the original URL, not the current page; it is wired only to the page-state action
     * button.
     */
    override fun onClick(v: View?) {
        mLiveactivityH5PayBinding.webDetail.loadUrl(mUrl)
    }

    private fun initListener() {
        mLiveactivityH5PayBinding.pageState.actionButton.setOnClickListener(this)
    }

    private fun initWebView() {
        onWebSettingConfig(mLiveactivityH5PayBinding.webDetail.settings)
        mLoginJsInterface = LoginJsInterface(mLiveactivityH5PayBinding.webDetail)
        mUserGradeJsInterface = UserGradeJsInterface(mLiveactivityH5PayBinding.webDetail)
        mCreditJsInterface = CreditJsInterface(mLiveactivityH5PayBinding.webDetail)
        // The bridges are created before this check, so onDestroy can still dereference them even
        // if the page never loads.
        if (isFinishing) return
        mLiveactivityH5PayBinding.webDetail.loadUrl(mUrl)
        // Each bridge is registered under its own liveType name, which onDestroy uses to remove it
        // again.
        mLiveactivityH5PayBinding.webDetail.addJavascriptInterface(mLoginJsInterface, mLoginJsInterface!!.liveType)
        mLiveactivityH5PayBinding.webDetail.addJavascriptInterface(mUserGradeJsInterface, mUserGradeJsInterface.liveType)
        mLiveactivityH5PayBinding.webDetail.addJavascriptInterface(mCreditJsInterface, mCreditJsInterface.liveType)

        mUserGradeJsInterface.mUserGradeViewModel.userGradeFlag.observe(this, Observer<Boolean> {
            if (!it) {
                // Ends loading using positional arguments in the same order as the named form in
                // the load-state listener: not loading, network present, not empty.
                mLiveactivityH5PayBinding.state = LoadingState(false, true, false)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Bridges are removed by the same names used to add them, and the login bridge is also
        // terminated.
        mLiveactivityH5PayBinding.webDetail.removeJavascriptInterface(mLoginJsInterface!!.liveType)
        mLoginJsInterface!!.onTerminate()
        mLiveactivityH5PayBinding.webDetail.removeJavascriptInterface(mUserGradeJsInterface.liveType)
        mLiveactivityH5PayBinding.webDetail.removeJavascriptInterface(mCreditJsInterface.liveType)
    }

    override fun backClick(view: View) {

        // Web history is consumed first, so the dialog or exit only happens once the WebView
        // cannot go back.
        if (mWebView != null && mWebView!!.canGoBack()) {
            mWebView!!.goBack()
            return
        }

        // Both conditions must hold: the caller asked for the guide and this is the first-ever
        // entry.
        if (isShowGuideDialog && isFirstEnter) {
            showGuideDialog()
        } else {
            super.backClick(view)
        }
    }

    private fun showGuideDialog() {
        val alertDialogBuilder = NearAlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.live_user_dialog_image_layout, null)
        val dialog: AlertDialog = alertDialogBuilder.setView(view).create()
        val button = view.findViewById<View>(R.id.btn)
        button.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        // The back key dismisses and finishes just like the button; returning false leaves the key
        // event unconsumed.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            false
        })
        dialog.show()
    }
}
