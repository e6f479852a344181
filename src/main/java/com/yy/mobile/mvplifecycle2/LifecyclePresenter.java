/*
 * Publishes a presenter's lifecycle as an RxJava stream, so subscriptions can be cut off at a
 * chosen stage. Each lifecycle override calls MvpPresenter and pushes the matching event into one
 * BehaviorSubject, which replays the latest event to new subscribers. bindUntilEvent ends a stream
 * at a named event. bindToLifecycle reads the latest event and ends the stream at the closing
 * event that EVENT_UNBIND_MAP pairs with it.
 */
package com.yy.mobile.mvplifecycle2;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import javax.annotation.Nonnull;

public class LifecyclePresenter<V extends MvpView> extends MvpPresenter<V> implements LifecycleProvider<MvpPresenterEvent> {

    /**
     * Maps the event current at subscription time to the event that ends the stream; for example,
     * a stream bound after RESUME completes at PAUSE, and one bound after ATTACH completes at
     * DETACH.
     */
    private static final Function<MvpPresenterEvent, MvpPresenterEvent> EVENT_UNBIND_MAP = new Function<MvpPresenterEvent, MvpPresenterEvent>() {
        @Override
        public MvpPresenterEvent apply(MvpPresenterEvent event) throws Exception {
            switch (event) {
                case CREATE:
                    return MvpPresenterEvent.DESTROY;
                case START:
                    return MvpPresenterEvent.STOP;
                case RESUME:
                    return MvpPresenterEvent.PAUSE;
                case PAUSE:
                    return MvpPresenterEvent.STOP;
                case STOP:
                    return MvpPresenterEvent.DESTROY;
                case DESTROY:
                    return MvpPresenterEvent.DETACH;
                case ATTACH:
                    return MvpPresenterEvent.DETACH;
                case DETACH:
                    // After DETACH there is no later event to wait for, so binding is refused with
                    // an exception.
                    throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");
                default:
                    throw new UnsupportedOperationException("Binding to " + event + " not yet implemented");
            }
        }
    };

    private final BehaviorSubject<MvpPresenterEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @Nonnull
    public Observable<MvpPresenterEvent> lifecycle() {
        // hide() stops callers from casting the stream back to the subject and emitting events
        // themselves.
        return lifecycleSubject.hide();
    }

    @Override
    @Nonnull
    public <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull MvpPresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @Nonnull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, EVENT_UNBIND_MAP);
    }

    @Override
    protected void attachView(V view) {
        super.attachView(view);
        lifecycleSubject.onNext(MvpPresenterEvent.ATTACH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(MvpPresenterEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        // DESTROY, PAUSE and STOP are emitted before the super call, so streams bound to them end
        // before the base class reacts; the opening events follow the super call.
        lifecycleSubject.onNext(MvpPresenterEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(MvpPresenterEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(MvpPresenterEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(MvpPresenterEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(MvpPresenterEvent.STOP);
        super.onStop();
    }

    @Override
    protected void detachView() {
        super.detachView();
        // DETACH comes after the base detach; streams bound after ATTACH or DESTROY end here.
        lifecycleSubject.onNext(MvpPresenterEvent.DETACH);
    }
}
