/*
 * Router provider that builds a SecondVideoController bound to a given FragmentManager; its init
 * does nothing by default.
 */
package com.yy.mobile.ui.programinfo

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.yy.mobile.android.arouter.facade.template.IProvider

interface SecondVideoProvider:IProvider{

    override fun init(context: Context?) {
    }

    fun createSecondVideoController(fragmentManager: FragmentManager):SecondVideoController
}
