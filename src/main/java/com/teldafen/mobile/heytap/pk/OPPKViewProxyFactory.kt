/*
 * Provides the PK view proxy. DartsRegister ties this class to the PKViewProxyFactory interface,
 * and each getPKViewProxy call builds a new OPPKComponentViewProxy from the given activity,
 * handler and presenter.
 */
package com.teldafen.mobile.heytap.pk

import androidx.fragment.app.FragmentActivity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.channelpk.ui.view2.PKViewProxy
import com.yy.mobile.util.SafeDispatchHandler

@DartsRegister(dependent = com.yy.mobile.channelpk.ui.view2.PKViewProxyFactory::class)
class OPPKViewProxyFactory : com.yy.mobile.channelpk.ui.view2.PKViewProxyFactory {
    override fun getPKViewProxy(context: FragmentActivity, handler: SafeDispatchHandler, presenter: PkComponentPresenter): PKViewProxy {
        return OPPKComponentViewProxy(context, handler, presenter)
    }
}
