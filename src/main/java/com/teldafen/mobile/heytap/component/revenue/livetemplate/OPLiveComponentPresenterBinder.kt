/*
 * Pairs an OPLiveComponent view with a new OPLiveComponentPresenter on each bind and drops both
 * references on unbind, so a later bind always gets a fresh presenter.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.android.sniper.api.mvp.PresenterBinder

open class `OPLiveComponent$$PresenterBinder`<P : OPLiveComponentPresenter?, V : OPLiveComponent> :
    PresenterBinder<P, V> {
    private var presenter: OPLiveComponentPresenter? = null
    private var view: OPLiveComponent? = null
    override fun bindPresenter(view: V): P {
        this.view = view
        presenter = OPLiveComponentPresenter()
        bindData()
        // Unchecked cast back to the caller's presenter type.
        return presenter as P
    }

    override fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }

    private fun bindData() {}
    private fun unBindData() {}
}
