/*
 * Router provider contract that builds a UserInfoPanel for a FragmentManager. Its init does
 * nothing by default.
 */
package com.yy.mobile.ui.programinfo

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.yy.mobile.android.arouter.facade.template.IProvider

interface UserInfoProviderApi : IProvider {

    override fun init(context: Context?) {
    }

    fun createPanel(fragmentManager: FragmentManager): UserInfoPanel
}
