package com.yy.android.sniper.api.mvp;

/**
 * Made for a view class as its generated "View$$PresenterBinder": creates the view's presenter on
 * bind and drops it on unbind.
 */
public interface PresenterBinder<P, V> {

    P bindPresenter(V view);

    void unbindPresenter();
}
