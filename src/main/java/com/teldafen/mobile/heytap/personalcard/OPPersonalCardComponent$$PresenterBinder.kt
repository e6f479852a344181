/*
 * Creates a new OPPersonalCardPresenter each time a view is bound and returns it cast to P. The
 * view and presenter stay held until unbindPresenter clears both. bindData and unBindData run
 * around these steps and have empty bodies.
 */
package com.teldafen.mobile.heytap.personalcard

import com.yy.android.sniper.api.mvp.PresenterBinder

class `OPPersonalCardComponent$$PresenterBinder`<P : OPPersonalCardPresenter, V : OPPersonalCardComponent> : PresenterBinder<P, V> {
    private var view: OPPersonalCardComponent? = null
    private var presenter: OPPersonalCardPresenter? = null
    override fun bindPresenter(view: V): P {
        this.view = view
        this.presenter = OPPersonalCardPresenter()
        bindData()
        @Suppress("UNCHECKED_CAST")
        return presenter as P
    }


    override fun unbindPresenter() {
        unBindData()
        this.view = null
        this.presenter = null
    }

    private fun bindData(){

    }

    private fun unBindData(){

    }
}
