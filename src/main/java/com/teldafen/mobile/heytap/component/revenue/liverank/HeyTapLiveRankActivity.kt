/*
 * Hosts the live rank screen. The static start method launches this activity with the rank type in
 * the intent extras. onCreate styles the status bar for the current night mode and places
 * HeyTapLiveRankFragment, built from that type, in the root container. The fragment is tagged with
 * TAG, so a fragment the manager already holds is reused instead of built again.
 * onConfigurationChanged repeats the status bar styling so that it follows a switch between light
 * and dark mode.
 */
package com.teldafen.mobile.heytap.component.revenue.liverank

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.util.log.MLog

class HeyTapLiveRankActivity : BaseActivity() {

    companion object {

        private const val TAG = "HeyTapLiveRankActivity"

        @JvmStatic
        fun start(activity: Context?, type: String) {
            MLog.debug(TAG, "start==$TAG")
            // A null context is ignored without any error, so no screen opens.
            if (activity == null) return
            val intent = Intent(activity, HeyTapLiveRankActivity::class.java)
            intent.putExtra(HeyTapLiveRankFragment.KEY_TYPE,type)
            activity?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.op_activity_liverank)
        // Dark status bar icons are requested only when the night bits differ from
        // UI_MODE_NIGHT_YES. The branch below pairs them with a white bar, and night mode gets a
        // black bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES, 0.5f)
            .run {
                if (this@HeyTapLiveRankActivity.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    statusBarColor(com.garvato.baseapi.R.color.black)
                } else {
                    statusBarColor(com.garvato.baseapi.R.color.white)
                }
                init()
            }
        MLog.debug(TAG, "create==$TAG")
        // A missing extra becomes an empty string, which the fragment maps to its default rank
        // code.
        val type = intent.getStringExtra(HeyTapLiveRankFragment.KEY_TYPE) ?: ""
        var fragment = supportFragmentManager.findFragmentByTag(TAG)
        if (fragment == null) {
            fragment = HeyTapLiveRankFragment.instance(type)
        }
        // commitAllowingStateLoss lets the replace run even after state was saved, at the risk of
        // the change being lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_liverank,fragment,TAG)
            .commitAllowingStateLoss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ImmersionBar.with(this)
            .statusBarDarkFont(this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES, 0.5f)
            .run {
                if (this@HeyTapLiveRankActivity.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    statusBarColor(com.garvato.baseapi.R.color.black)
                } else {
                    statusBarColor(com.garvato.baseapi.R.color.white)
                }
                init()
            }
    }
}
