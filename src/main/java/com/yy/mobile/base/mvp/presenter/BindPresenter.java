/*
 * Base presenter that keeps the attached view and ties event binding to it: attachView stores the
 * view and then calls onEventBind, detachView calls onEventUnBind before clearing it, and both
 * hooks are empty for subclasses to override.
 */
package com.yy.mobile.base.mvp.presenter;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.base.mvp.view.MvpView;

/**
 * View's Presenter and Event Bind
 *
 * @param <T> view
 */
public class BindPresenter<T extends MvpView> implements EventCompat, MvpPresenter<T>{

    /**
     * Null until attachView and again after detachView.
     */
    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
        onEventBind();
    }

    @Override
    public void detachView() {
        onEventUnBind();
        this.view = null;
    }

    public boolean isAttached() {
        return view != null;
    }

    @Override
    public void onEventBind() {}

    @Override
    public void onEventUnBind() {}
    
}
