package com.yy.android.sniper.api.mvp;

/**
 * Made for a view class as "<view class>$$PresenterBinder": creates the view's presenter and
 * releases it again.
 */
public interface PresenterBinder<P, V> {

    P bindPresenter(V view);

    void unbindPresenter();
}
