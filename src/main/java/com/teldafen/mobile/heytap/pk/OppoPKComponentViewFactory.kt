/*
 * Supplies the PK component for this build: registered through DartsRegister as the
 * PKComponentFactory implementation, it returns an OppoPKComponentViewProxy built from the
 * caller's activity, handler and presenter.
 */
package com.teldafen.mobile.heytap.pk

import androidx.fragment.app.FragmentActivity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.channelpk.ui.module2.PKComponent
import com.yy.mobile.channelpk.ui.module2.PKComponentFactory
import com.yy.mobile.util.SafeDispatchHandler

/**
 * oppo版本factory覆盖PK组件
 */
@DartsRegister(dependent = PKComponentFactory::class)
class OppoPKComponentViewFactory : PKComponentFactory {

    override fun createPKComponent(context: FragmentActivity, handler: SafeDispatchHandler, presenter: PkComponentPresenter): PKComponent {
        return OppoPKComponentViewProxy(context, handler, presenter)
    }
}
