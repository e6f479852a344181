/*
 * Supplies the presenter for a container through the MVP delegate, guaranteeing that the result is
 * a ContainerPresenter.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import com.yy.mobile.mvp.MvpDelegate;
import com.yy.mobile.mvp.MvpHost;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.util.log.MLog;

public class ContainerMvpPresenter<P extends ContainerPresenter<V>, V extends MvpView> extends MvpDelegate<P, V> {

    public ContainerMvpPresenter(MvpHost<P, V> host) {
        super(host);
    }

    @Override
    public P createPresenter() {
        MvpPresenter<V> mvpPresenter = super.createPresenter();
        MLog.info("zhoulin","containerMvpPresenter = %s",mvpPresenter);
        // If the base factory yields some other presenter type or null, a plain ContainerPresenter
        // is created instead, so callers always get the container callbacks.
        return mvpPresenter instanceof ContainerPresenter ? (P) mvpPresenter : (P) new ContainerPresenter<V>();
    }
}
