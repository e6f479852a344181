package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.api.utils.CompatOptional;

/**
 * The presenter that an MvpHost creates and MvpDelegate attaches in onCreate and detaches in
 * onDestroy. Detaching ends its life: onDestroy runs and the view is dropped.
 */
public class MvpPresenter<V extends MvpView> extends BasePresenter<V> {

    /** The view, empty before attachView and after detachView. */
    protected CompatOptional<V> getMvpView() {
        return getViewOptional();
    }

    /** Hands the arguments to the view (fragment or activity); false when it takes none. */
    public boolean setArguments(Bundle args) {
        return setArguments2(args);
    }

    protected void detachView() {
        onDestroy();
    }
}
