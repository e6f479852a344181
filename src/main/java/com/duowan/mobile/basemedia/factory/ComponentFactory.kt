/*
 * Abstract factory that turns a container presenter, which may be null, into a proxy for the same
 * container type; subclasses decide how the proxy wraps the presenter.
 */
package com.duowan.mobile.basemedia.factory

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy

abstract class ComponentFactory {

    abstract fun <V : AbstractComponentContainer> create(presenter: ContainerPresenter<V>?): ContainerPresenterProxy<V>
}
