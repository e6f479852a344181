/*
 * Registered under its route path. Each createPanel call returns a new UserInfoPanelImpl tied to
 * the given FragmentManager, and init does nothing.
 */
package com.yy.mobile.ui.programinfo

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.yy.mobile.android.arouter.facade.annotation.Route

@Route(path = "/SecondVideo/UserInfo/Default")
class UserInfoRouteProvider : UserInfoProviderApi {

    override fun init(context: Context?) {
    }

    override fun createPanel(fragmentManager: FragmentManager): UserInfoPanel {
        return UserInfoPanelImpl(fragmentManager)
    }
}
