/*
 * Hosts the live ranking screen: start() puts the rank type into an Intent extra, and onCreate
 * reads it back and places an OppoLiveRankFragment built from it into root_liverank.
 */
package com.teldafen.mobile.heytap.component.revenue.liverank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teldafen.mobile.heytap.R
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.util.log.MLog

/**
 * @description 直播排行榜
 */
class OppoLiveRankActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.op_activity_liverank)
        MLog.debug(TAG, "create==$TAG")
        // A missing extra becomes an empty string, which the fragment's getTabCode maps to the
        // default code "1".
        val type = intent.getStringExtra(OppoLiveRankFragment.KEY_TYPE) ?: ""
        // A fragment already kept under TAG after recreation is reused, so replace does not stack
        // a second copy.
        val fragment = supportFragmentManager.findFragmentByTag(TAG)
            ?: OppoLiveRankFragment.newInstance(type)
        supportFragmentManager.beginTransaction().replace(R.id.root_liverank, fragment, TAG).commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "OppoLiveRankActivity"
        @JvmStatic
        fun start(activity: Context?, type: String){
            MLog.debug(TAG, "start==$TAG")
            // A null context returns quietly and starts nothing.
            if (activity == null) return
            val intent = Intent(activity, OppoLiveRankActivity::class.java)
            intent.putExtra(OppoLiveRankFragment.KEY_TYPE, type)
            activity?.startActivity(intent)
        }

    }
}
