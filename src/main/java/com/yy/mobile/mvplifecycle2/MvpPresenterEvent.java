package com.yy.mobile.mvplifecycle2;

/**
 * Lifecycle steps of a presenter, in the order RxLifecyclePresenter emits them.
 */
public enum MvpPresenterEvent {
    ATTACH,
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
    DETACH
}
