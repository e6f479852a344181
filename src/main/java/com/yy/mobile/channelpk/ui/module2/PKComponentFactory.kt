/*
 * Contract for building a PKComponent from an activity, a SafeDispatchHandler and a
 * PkComponentPresenter.
 */
package com.yy.mobile.channelpk.ui.module2

import androidx.fragment.app.FragmentActivity
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.util.SafeDispatchHandler

interface PKComponentFactory {
    fun create(
        context: FragmentActivity,
        handler: SafeDispatchHandler,
        presenter: PkComponentPresenter): PKComponent
}
