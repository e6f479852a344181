package com.yy.mobile.ui.profile.gift

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * What the page lends to the beads of the gift bar: its activity, fragment managers, network
 * checks, toasts and the web dialog.
 */
interface ContextContainer {
    fun checkActivityValid(): Boolean

    fun getActivity(): FragmentActivity?

    fun isNetworkAvailable(): Boolean

    fun checkNetToast(): Boolean

    fun toast(resId: Int)

    fun toast(msg: String?)

    fun getChildFragmentManager(): FragmentManager?

    fun getSupportFragmentManager(): FragmentManager?

    fun showWebDialog(webUrl: String?, isContainerAutoPopup: Boolean)

    fun showWebDialog(url: String?, width: Int, height: Int)

    fun hideWebDialog()
}
