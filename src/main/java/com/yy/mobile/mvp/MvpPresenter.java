package com.yy.mobile.mvp;

/**
 * The presenter that an MvpHost creates and MvpDelegate attaches in onCreate and detaches in
 * onDestroy. Detaching ends its life: onDestroy runs and the view is dropped.
 */
public class MvpPresenter<V extends MvpView> extends BasePresenter<V> {

    protected void detachView() {
        onDestroy();
    }
}
