package com.duowan.mobile.basemedia.presenter.holder;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.DelegatePresenter;
import com.duowan.mobile.basemedia.watchlive.template.LifecyclePresenter;

/**
 * Makes a container presenter that wraps the given lifecycle presenter; each presenter class
 * keeps one as its factory.
 */
public interface ContainerHolder {

    <V extends AbstractComponentContainer> DelegatePresenter<V> createPresenter(LifecyclePresenter<V> lifecycle);
}
