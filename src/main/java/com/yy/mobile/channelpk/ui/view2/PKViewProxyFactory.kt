/*
 * Builds a PKViewProxy from an activity, a UI handler and a presenter, so callers depend only on
 * this interface.
 */
package com.yy.mobile.channelpk.ui.view2

import androidx.fragment.app.FragmentActivity
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.util.SafeDispatchHandler

interface PKViewProxyFactory {

    fun getPKViewProxy(context: FragmentActivity, uiHandler: SafeDispatchHandler, channelPkPresenter: PkComponentPresenter): PKViewProxy
}
