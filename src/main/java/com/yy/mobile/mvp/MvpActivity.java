/*
 * Drives a presenter from an activity's lifecycle and exposes the same lifecycle as Rx events.
 * Each callback pushes its ActivityEvent into lifecycleSubject and calls the matching presenter
 * method. The delegate is made lazily, attaches in onCreate and detaches in onDestroy.
 * getPresenter creates the presenter through the delegate on first use, unless setPresenter
 * supplied one before that.
 */
package com.yy.mobile.mvp;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity that is its own MvpView: its presenter is created (or bound through MvpApi) on first
 * use, attached in onCreate, follows the activity's start, resume, pause, stop and destroy, and
 * is detached when the activity is destroyed. Rx streams can be bound to its lifecycle events.
 */
public class MvpActivity<P extends MvpPresenter<V>, V extends MvpView> extends AppCompatActivity
        implements MvpHost<P, V>, MvpView, LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject hands each new subscriber the latest event first, so a stream bound
     * partway through the lifecycle starts from the current step.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private MvpDelegate<P, V> mvpDelegate;
    private P presenter;

    @NonNull
    @CheckResult
    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide keeps callers from casting back to the subject and emitting events of their own.
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite the latest one: bound after RESUME it ends on
        // PAUSE, and bound after CREATE it ends on DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the way up, super runs first and then the event and the presenter. On the way down
        // (onPause, onStop, onDestroy), the event and the presenter come before super.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        getMvpDelegate().attachView(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        getPresenter().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        getPresenter().onDestroy();
        // The presenter field is not cleared, so a later getPresenter returns the same instance.
        getMvpDelegate().detach();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // The cast is unchecked and holds only when the subclass implements V.
        return (V) this;
    }

    @NonNull
    @Override
    public P getPresenter() {
        // Any lifecycle callback may be the first caller here. Calling setPresenter before it
        // keeps createPresenter from running.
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
            mvpDelegate = new MvpDelegate<>(this);
        }
        return mvpDelegate;
    }
}
