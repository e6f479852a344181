/*
 * Factory implementation that returns a new PkComponentViewProxy on each call, built from the
 * given activity, handler and presenter.
 */
package com.yy.mobile.channelpk.ui.view2

import androidx.fragment.app.FragmentActivity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.channelpk.ui.PkComponentViewProxy
import com.yy.mobile.util.SafeDispatchHandler

/**
 * The DartsRegister annotation registers this class against PKViewProxyFactory.
 */
@DartsRegister(dependent = PKViewProxyFactory::class)
class PKViewProxyFactoryImpl : PKViewProxyFactory {
    override fun getPKViewProxy(context: FragmentActivity, handler: SafeDispatchHandler, presenter: PkComponentPresenter): PKViewProxy {
        return PkComponentViewProxy(context, handler, presenter)
    }
}
