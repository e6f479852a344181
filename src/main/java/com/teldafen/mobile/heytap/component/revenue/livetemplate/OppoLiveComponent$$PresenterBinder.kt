/*
 * Creates an OppoLiveComponentPresenter when a view is bound, and clears both the view and
 * presenter references when it is unbound. The bindData and unBindData hooks are empty. Call
 * bindPresenter before unbindPresenter.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.android.sniper.api.mvp.PresenterBinder

open class `OppoLiveComponent$$PresenterBinder`<P : OppoLiveComponentPresenter, V : OppoLiveComponent> : PresenterBinder<P, V> {

    private var view: OppoLiveComponent? = null
    private var presenter: OppoLiveComponentPresenter? = null

    override fun bindPresenter(view: V): P {
        this.view = view
        this.presenter = OppoLiveComponentPresenter()
        bindData()
        // The returned presenter is always a fresh OppoLiveComponentPresenter, cast to P.
        return this.presenter!! as P
    }

    override fun unbindPresenter() {
        unBindData()
        this.view = null
        this.presenter = null
    }

    private fun bindData() {

    }

    private fun unBindData() {

    }
}
