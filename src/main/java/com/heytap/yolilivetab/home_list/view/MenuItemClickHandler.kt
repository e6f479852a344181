/*
 * Handles the popup menu's item clicks by opening screens from the fragment. The follow, crystal
 * and level items open only when checkLogin returns true. Crystal and level open web pages, each
 * given its URL under the "KeyUrl" extra. The extra item opens its screen with no login check.
 */
package com.heytap.yolilivetab.home_list.view

import android.content.Intent

import com.heytap.live.business_module.develop.DevelopActivity
import com.heytap.live.business_module.h5.H5Urls
import com.heytap.live.business_module.h5.ui.PayHtmlActivity
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity
import com.heytap.live.business_module.subscribe.ui.MineSubscribeActivity
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.yolilivetab.view.MenuBarPopWindow

class MenuItemClickHandler(private val fragment: TabLiveFragment) : MenuBarPopWindow.MenuItemClick {
    override fun onFollowClick() {
        if (LoginManagerDelegate.getInstance().checkLogin()) {
            fragment.startActivity(Intent(fragment.activity!!, MineSubscribeActivity::class.java))
        }
    }

    override fun onCrystalClick() {
        if (LoginManagerDelegate.getInstance().checkLogin()) {
            val intent = Intent(fragment.activity!!, PayHtmlActivity::class.java)
            intent.putExtra("KeyUrl", H5Urls.getPayUrl())
            // This is started through the activity, while the follow and extra items start through
            // the fragment.
            fragment.activity!!.startActivity(intent)
        }
    }

    override fun onLevelClick() {
        if (LoginManagerDelegate.getInstance().checkLogin()) {
            val intent = Intent(fragment.activity!!, UserGradeHtmlActivity::class.java)
            intent.putExtra("KeyUrl", H5Urls.getUserGradeUrl())
            fragment.activity!!.startActivity(intent)
        }
    }

    override fun onExtraItemClick() {
        // Since there is no login check, this opens for any user who taps the item.
        fragment.startActivity(Intent(fragment.activity!!, DevelopActivity::class.java))
    }
}
