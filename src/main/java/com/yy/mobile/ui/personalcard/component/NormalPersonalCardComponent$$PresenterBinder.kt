/*
 * Creates a new PersonalCardPresenter on each bind, keeps a reference to it until unbind, and
 * returns it cast to the requested presenter type P.
 */
package com.yy.mobile.ui.personalcard.component

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.ui.personalcard.presenter.PersonalCardPresenter

/**
 * Binds a fresh PersonalCardPresenter to NormalPersonalCardComponent and, through MvpApi's
 * superclass lookup, to AnchorPersonalCardComponent.
 */
class `NormalPersonalCardComponent$$PresenterBinder`<P : PersonalCardPresenter, V : NormalPersonalCardComponent> : PresenterBinder<P, V> {
    private var presenter: PersonalCardPresenter? = null

    override fun bindPresenter(view: V): P {
        val created = PersonalCardPresenter()
        presenter = created
        @Suppress("UNCHECKED_CAST")
        return created as P
    }

    override fun unbindPresenter() {
        // Clears only this binder's reference; the presenter already returned is not touched here.
        presenter = null
    }
}
