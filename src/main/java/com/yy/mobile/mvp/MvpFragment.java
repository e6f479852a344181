package com.yy.mobile.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment that is its own MvpView, as MvpActivity is: its presenter is created (or bound through
 * MvpApi) on first use, attached in onCreate, follows the fragment's start, resume, pause, stop
 * and destroy, and is detached when the fragment is destroyed. Rx streams can be bound to its
 * lifecycle events.
 */
public class MvpFragment<P extends MvpPresenter<V>, V extends MvpView> extends RxFragment
        implements MvpHost<P, V>, MvpView {

    private MvpDelegate<P, V> mvpDelegate;
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().attachView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
        getMvpDelegate().detach();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        return (V) this;
    }

    @NonNull
    @Override
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public P createPresenter() {
        return getMvpDelegate().createPresenter();
    }

    @NonNull
    @Override
    public MvpDelegate<P, V> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = onCreateDelegate();
        }
        return mvpDelegate;
    }

    /**
     * The delegate that binds this fragment's presenter; a subclass may hand its own.
     */
    @NonNull
    protected MvpDelegate<P, V> onCreateDelegate() {
        return new MvpDelegate<>(this);
    }
}
