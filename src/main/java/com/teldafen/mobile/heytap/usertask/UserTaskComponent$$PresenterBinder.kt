/*
 * Creates a new UserTaskPresenter for each bound view and holds both references until unbinding
 * clears them; bindPresenter returns that presenter cast to the caller's type P.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.android.sniper.api.mvp.PresenterBinder

class `UserTaskComponent$$PresenterBinder`<P : UserTaskPresenter, V : UserTaskComponent> : PresenterBinder<P, V> {
    private var presenter: UserTaskPresenter? = null
    private var view: UserTaskComponent? = null

    override fun bindPresenter(view: V): P {
        this.view = view
        this.presenter = UserTaskPresenter()
        bindData()
        return this.presenter as P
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
