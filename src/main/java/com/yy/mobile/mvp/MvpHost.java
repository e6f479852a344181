/*
 * Contract for a screen that owns a presenter: it exposes its view, holds and creates its
 * presenter, and supplies the MvpDelegate that attaches and detaches it.
 */
package com.yy.mobile.mvp;

import androidx.annotation.NonNull;

public interface MvpHost<P extends MvpPresenter<V>, V extends MvpView> {

    /**
     * 获取View
     */
    V getMvpView();

    /**
     * 获取Presenter
     */
    @NonNull
    P getPresenter();

    /**
     * 设置Presenter
     *
     * @param presenter 指定的Presenter
     */
    void setPresenter(@NonNull P presenter);

    /**
     * 创建Presenter
     */
    @NonNull
    P createPresenter();

    @NonNull
    MvpDelegate<P, V> getMvpDelegate();

}
