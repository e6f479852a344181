/*
 * Registers a provider at the router path /SecondVideo/UserInfo/Default whose controllers are
 * SecondVideoUserInfoController instances built on the caller's FragmentManager.
 */
package com.yy.mobile.ui.programinfo

import androidx.fragment.app.FragmentManager
import com.yy.mobile.android.arouter.facade.annotation.Route

@Route(path = "/SecondVideo/UserInfo/Default")
class SecondVideoProviderImpl : SecondVideoProvider {

    override fun createSecondVideoController(fragmentManager: FragmentManager): SecondVideoController {
        return SecondVideoUserInfoController(fragmentManager)
    }

}
