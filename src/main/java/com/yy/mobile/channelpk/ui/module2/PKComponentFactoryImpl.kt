/*
 * Registered through @DartsRegister as the PKComponentFactory implementation; each create() call
 * returns a new PkComponentViewProxy built from the given activity, handler and presenter.
 */
package com.yy.mobile.channelpk.ui.module2

import androidx.fragment.app.FragmentActivity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.channelpk.ui.PkComponentViewProxy
import com.yy.mobile.util.SafeDispatchHandler

@DartsRegister(dependent = PKComponentFactory::class)
class PKComponentFactoryImpl : PKComponentFactory {

    override fun create(
        context: FragmentActivity,
        handler: SafeDispatchHandler,
        presenter: PkComponentPresenter
    ): PKComponent {
        return PkComponentViewProxy(
            context,
            handler,
            presenter
        )
    }
}
