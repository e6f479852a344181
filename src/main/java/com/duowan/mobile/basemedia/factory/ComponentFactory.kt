package com.duowan.mobile.basemedia.factory

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy

interface ComponentFactory {

    /**
     * The presenter may be null; the proxy keeps the same container type V.
     */
    fun <V : AbstractComponentContainer> create(presenter: ContainerPresenter<V>?): ContainerPresenterProxy<V>
}
