/*
 * Hosts the rich-top ranking screen. A static start method checks the network and passes the top
 * and sub channel ids as extras. onCreate reads them back, styles the status bar for the current
 * day or night mode, and adds the ranking fragment once. The status bar styling is applied again
 * on configuration changes, so the bar follows a switch between night and day mode.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.BasePluginEntLiveActivity
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog

class HeyTapRichTopActivity : BasePluginEntLiveActivity<MvpPresenter<MvpView>, MvpView>() {
    var topCid: Long = 0
    var subCid: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.op_activity_liverank)
        // dark status bar text and a white status bar only outside night mode
        ImmersionBar.with(this).statusBarDarkFont(
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES,
            0.5f
        ).apply {
            // In night mode the status bar keeps its default colour; only day mode forces white
            // behind the dark text.
            if ((this@HeyTapRichTopActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                this.statusBarColor(com.garvato.baseapi.R.color.white)
            }
        }.init()
        MLog.debug(TAG, "create==HeyTapRichTopActivity>>");

        // Missing extras fall back to 0, the same default that start uses.
        topCid = intent.getLongExtra("topCid", 0)
        subCid = intent.getLongExtra("subCid", 0)
        // After recreation the fragment manager restores the existing fragment into the container,
        // so adding one only when the container is empty avoids stacking a second copy.
        // commitAllowingStateLoss avoids an exception if state was already saved.
        if (supportFragmentManager.findFragmentById(R.id.root_liverank) == null) {
            val heyTapRichTopFragment = HeyTapRichTopFragment.newInstance(topCid, subCid)
            supportFragmentManager.beginTransaction().add(R.id.root_liverank, heyTapRichTopFragment)
                .commitAllowingStateLoss()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ImmersionBar.with(this).statusBarDarkFont(
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES,
            0.5f
        ).apply {
            if ((this@HeyTapRichTopActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                this.statusBarColor(com.garvato.baseapi.R.color.white)
            }
        }.init()
    }


    companion object {
        private const val TAG = "HeyTapRichTopActivity"


        @JvmStatic
        fun start(activity: Context?, topCid: Long = 0, subCid: Long = 0) {
            // A null context is ignored silently. Without a network, only a toast is shown and
            // nothing starts.
            if (activity != null) {
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    ToastUtil.showToast("网络不给力，检查您的网络")
                    return
                }
                MLog.debug(TAG, "start==HeyTapRichTopActivity")
                Intent(activity, HeyTapRichTopActivity::class.java).apply {
                    this.putExtra("subCid", subCid)
                    this.putExtra("topCid", topCid)
                }.run {
                    activity.startActivity(this)
                }
            }
        }
    }

}
