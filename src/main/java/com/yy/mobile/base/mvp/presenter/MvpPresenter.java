package com.yy.mobile.base.mvp.presenter;

import com.yy.mobile.base.mvp.view.MvpView;

/**
 * MvpPresenter Interface
 *
 * @param <T> view
 */
public interface MvpPresenter<T extends MvpView> {
    /**
     * Binds the presenter to a view, and detachView releases it.
     */
    void attachView(T mvpView);

    void detachView();
}
