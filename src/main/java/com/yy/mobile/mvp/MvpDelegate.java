/*
 * Gives a host its presenter and ties the presenter to the host's lifecycle. createPresenter asks
 * MvpApi for a binder keyed by the host's view and lets it bind a presenter, or else falls back to
 * a plain MvpPresenter. attachView passes the view and bundle to the host's presenter, and detach
 * releases both the view and the binder.
 */
package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.api.mvp.MvpApi;
import com.yy.android.sniper.api.mvp.PresenterBinder;

public class MvpDelegate<P extends MvpPresenter<V>, V extends MvpView> {

    private MvpHost<P, V> host;

    private PresenterBinder<P, V> presenterBinder;

    public MvpDelegate(MvpHost<P, V> host) {
        this.host = host;
    }

    @SuppressWarnings("unchecked")
    public P createPresenter() {
        P p = null;
        // The binder lookup runs only while no binder is held, so a second call before detach
        // returns a new plain MvpPresenter.
        if (presenterBinder == null) {
            presenterBinder = MvpApi.getPresenterBinder(host.getMvpView());
            if (presenterBinder != null) {
                p = presenterBinder.bindPresenter(host.getMvpView());
            }
        }
        if (p == null) {
            p = (P) new MvpPresenter<>();
        }
        return p;
    }

    /**
     * onCreate中绑定生命周期
     *
     * @param bundle onCreate的bundle
     */
    public void attachView(Bundle bundle){
        // The presenter is attached and created only when the host itself implements MvpView.
        if(host instanceof MvpView){
            host.getPresenter().attachView(host.getMvpView());
            host.getPresenter().onCreate(bundle);
        }
    }


    /**
     * onDestroy中解绑定生命周期
     */
    public void detach(){
        host.getPresenter().detachView();
        if (presenterBinder != null) {
            presenterBinder.unbindPresenter();
        }
        presenterBinder = null;
    }

}
