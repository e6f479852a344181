package com.yy.mobile.base.mvp.view;

/**
 * The view side of a base.mvp presenter (MvpPresenter, BindPresenter); a marker, like
 * com.yy.mobile.mvp.MvpView.
 */
public interface MvpView {
}
